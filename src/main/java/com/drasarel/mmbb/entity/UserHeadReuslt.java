/*
 * Home-page header reply giving the day count, mood and title as strings.
 */
package com.drasarel.mmbb.entity;

/**
 * 首页头部信息
 */
public class UserHeadReuslt extends BaseResult {
	private String daynum;
	private String mood;
	private String title;

	public String getDaynum() {
		return daynum;
	}

	public String getMood() {
		return mood;
	}

	public String getTitle() {
		return title;
	}
}
