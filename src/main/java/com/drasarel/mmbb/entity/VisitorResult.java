/*
 * Visitor login reply: the visitor id and a flag string, both read-only.
 */
package com.drasarel.mmbb.entity;

/**
 * 游客登录结果：id 为游客ID，flag "1" 表示老游客
 */
public class VisitorResult extends BaseResult {
	private String id;
	private String flag;

	public String getId() {
		return id;
	}

	public String getFlag() {
		return flag;
	}
}
