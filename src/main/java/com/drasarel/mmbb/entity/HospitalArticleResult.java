/*
 * Reply listing hospital articles; its Article inherits all of ArticleResult.Article and adds
 * nothing.
 */
package com.drasarel.mmbb.entity;

import java.util.List;

/**
 * 医院文章（专家、体检）列表
 */
public class HospitalArticleResult extends BaseResult {
	private List<Article> jsonArray;

	public List<Article> getJsonArray() {
		return jsonArray;
	}

	public static class Article extends ArticleResult.Article {
	}
}
