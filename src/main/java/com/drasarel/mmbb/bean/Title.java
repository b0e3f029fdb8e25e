/*
 * Serializable holder for a named title, its dates string and its list of Info entries, kept in
 * Tag's titlearray; toString prints all three fields, with the list rendered through each Info's
 * own toString.
 */
package com.drasarel.mmbb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Title  implements Serializable{
private String  dates;
private String tname;
private ArrayList<Info> infoarray;
public String getDates() {
	return dates;
}
public void setDates(String dates) {
	this.dates = dates;
}
public String getTname() {
	return tname;
}
public void setTname(String tname) {
	this.tname = tname;
}
public ArrayList<Info> getInfoarray() {
	return infoarray;
}
public void setInfoarray(ArrayList<Info> infoarray) {
	this.infoarray = infoarray;
}
@Override
public String toString() {
	return "Title [dates=" + dates + ", tname=" + tname + ", infoarray="
			+ infoarray + "]";
}

}
