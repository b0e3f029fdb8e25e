/*
 * User or visitor details from login. Only name and daynum have setters, so those two can be
 * changed after parsing, while id, phone, date and hosName stay as received.
 */
package com.drasarel.mmbb.entity;

/**
 * 登录用户（或游客）信息，daynum 为怀孕或出生已过的天数
 */
public class User {
	private String id;
	private String phone;
	private String name;
	private String date;
	private String daynum;
	private String hosName;

	public String getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public String getDaynum() {
		return daynum;
	}

	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}

	public String getHosName() {
		return hosName;
	}
}
