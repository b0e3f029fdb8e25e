/*
 * Login reply whose obj holds the User. Only obj, mood and title have setters, so those three can
 * be changed after parsing, while rid, picname and cmshosId stay as received.
 */
package com.drasarel.mmbb.entity;

/**
 * 登录结果，整个保存为 user_info（游客为 visitorInfo）；rid "0" 怀孕，其他为育儿
 */
public class LoginResult extends BaseResult {
	private User obj;
	private String rid;
	private String picname;
	private String cmshosId;
	private String mood;
	private String title;

	public User getObj() {
		return obj;
	}

	public void setObj(User obj) {
		this.obj = obj;
	}

	public String getRid() {
		return rid;
	}

	public String getPicname() {
		return picname;
	}

	public String getCmshosId() {
		return cmshosId;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
