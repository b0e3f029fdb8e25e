/*
 * Serializable bean that pairs a type code rid with a day count daynum and a list of Title
 * entries, and turns the day count into a main label and a leftover-days label.
 */
package com.drasarel.mmbb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Tag implements Serializable {

	private String rid;
	private ArrayList<Title> titlearray;
	private String daynum;
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public ArrayList<Title> getTitlearray() {
		return titlearray;
	}
	public void setTitlearray(ArrayList<Title> titlearray) {
		this.titlearray = titlearray;
	}
	public String getDaynum() {
		return daynum;
	}
	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}
	/**
	 * Parses daynum on each call, so a null or non-numeric daynum throws NumberFormatException.
	 * With rid "0", counts from 0 to 6 stay in days and larger ones become whole weeks (45 gives
	 * 孕6周). With rid "1", counts below 30 stay in days and larger ones become whole months (75
	 * gives 2月龄). Any other rid gives an empty string.
	 */
	public String getBigTitle(){
		int anum = Integer.parseInt(daynum);
		if("0".equals(rid)){
			if(anum >= 0 && anum < 7){
				return anum+"天";
			}else{
				return "孕"+anum/7+"周";
			}
		}else if("1".equals(rid)){
			if(anum < 30){
				return anum+"天";
			}else{
				return anum/30+"月龄";
			}
		}
		return "";
	}
	
	/**
	 * Gives the days left after getBigTitle's whole weeks or months: 45 with rid "0" gives +3天,
	 * and 75 with rid "1" gives +15天. Exact multiples, short counts and other rids give an empty
	 * string.
	 */
	public String getSmallTitle(){
		int anum = Integer.parseInt(daynum);
		if("0".equals(rid)){
			if(anum >= 7 && anum % 7 != 0){
				return "+"+anum%7 +"天";
			}else{
				return "";
			}
		}else if("1".equals(rid)){
			if(anum >= 30 && anum % 30 != 0){
				return "+"+anum%30+"天";
			}else{
				return "";
			}
		}
		return "";
	}
	@Override
	public String toString() {
		return "Tag [rid=" + rid + ", titlearray=" + titlearray + ", daynum="
				+ daynum + "]";
	}
	

}
