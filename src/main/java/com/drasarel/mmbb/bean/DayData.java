/*
 * Plain bean for one period: a period label, a flag for whether it has a sub-period, that
 * sub-period's name and its HomePageChannel list; every setter stores its value without checks.
 */
package com.drasarel.mmbb.bean;

import java.util.List;

public class DayData {
	private String period;// 日期
	private boolean hasSubPeriod;// 是否有子类
	private String subPeriod;// 子类名
	/**
	 * The getter and setter pass the list reference straight through, so the caller and this bean
	 * share one list.
	 */
	private List<HomePageChannel>  channels;
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public boolean isHasSubPeriod() {
		return hasSubPeriod;
	}
	public void setHasSubPeriod(boolean hasSubPeriod) {
		this.hasSubPeriod = hasSubPeriod;
	}
	public String getSubPeriod() {
		return subPeriod;
	}
	public void setSubPeriod(String subPeriod) {
		this.subPeriod = subPeriod;
	}
	public List<HomePageChannel> getChannels() {
		return channels;
	}
	public void setChannels(List<HomePageChannel> channels) {
		this.channels = channels;
	}
	
	
	

}
