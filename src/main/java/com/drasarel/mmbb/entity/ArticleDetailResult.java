/*
 * Response for an article's detail, with the HTML content inside jsonarray plus the favourite
 * record id and flag.
 */
package com.drasarel.mmbb.entity;

/**
 * 文章详情（也是添加收藏的返回）：cid 收藏记录ID，flag 1 已收藏
 */
public class ArticleDetailResult extends BaseResult {
	private Article jsonarray;
	private String cid;
	/**
	 * An absent flag parses as 0.
	 */
	private int flag;

	public Article getJsonarray() {
		return jsonarray;
	}

	public String getCid() {
		return cid;
	}

	public int getFlag() {
		return flag;
	}

	public static class Article {
		private String content;// html

		public String getContent() {
			return content;
		}
	}
}
