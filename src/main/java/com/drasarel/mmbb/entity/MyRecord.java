/*
 * Plain mutable row for the mood-record list: flag decides whether the row is a date heading or a
 * content line, and the other fields hold its text.
 */
package com.drasarel.mmbb.entity;

/**
 * 心情记录列表的一行：flag 1 为日期行，0 为内容行
 */
public class MyRecord {
	private int flag;
	private String date;
	private String time;
	private String content;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
