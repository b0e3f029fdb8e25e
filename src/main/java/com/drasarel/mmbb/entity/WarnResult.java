package com.drasarel.mmbb.entity;

/**
 * 首页文章（只作 FragmentWarn 列表的类型）
 */
public class WarnResult {
	public static class Article {
	}
}
