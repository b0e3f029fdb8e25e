/*
 * Response carrying a list of growth articles, each with id, title, thumbnail path and
 * description, which Gson fills by field name.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 成长文章列表
 */
public class ArticleResult extends BaseResult {
	/**
	 * Null when the response has no jsonarray.
	 */
	private List<Article> jsonarray;

	public List<Article> getJsonarray() {
		return jsonarray;
	}

	public static class Article {
		private String id;
		private String title;
		private String litpic;
		private String description;

		public String getId() {
			return id;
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
	}
}
