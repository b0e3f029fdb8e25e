/*
 * Paged reply of collected articles: cpage gives the page the list belongs to, and collectList
 * holds its items. MessageResult reuses the same shape for pushed messages.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 我的收藏（分页），cpage 为当前页
 */
public class CollectResult extends BaseResult {
	/**
	 * A plain int, so it reads 0 if the reply never sets it.
	 */
	private int cpage;
	private List<Article> collectList;

	public int getCpage() {
		return cpage;
	}

	public List<Article> getCollectList() {
		return collectList;
	}

	/**
	 * One article row: wid identifies it, and flag is its only numeric field.
	 */
	public static class Article {
		private String wid;
		private String title;
		private String litpic;
		private String description;
		private String date;
		private int flag;// 消息：1 精华指导，其他 体检通知

		public String getWid() {
			return wid;
		}

		public String getTitle() {
			return title;
		}

		public String getLitpic() {
			return litpic;
		}

		public String getDescription() {
			return description;
		}

		public String getDate() {
			return date;
		}

		public int getFlag() {
			return flag;
		}
	}
}
