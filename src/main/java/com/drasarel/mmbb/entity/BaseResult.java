/*
 * Common reply fields that the result classes here inherit; only getters exist, so nothing in this
 * code sets them.
 */
package com.drasarel.mmbb.entity;

/**
 * 服务器返回的公共部分：status "1" 成功，msg 提示信息，info 分页列表到底时的提示
 */
public class BaseResult {
	private String status;
	private String msg;
	private String info;

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getInfo() {
		return info;
	}
}
