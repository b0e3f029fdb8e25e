/*
 * Describes the article-collection table: its column-name constants, a content URI built from the
 * provider authority and table name, and a column-to-type map from which DataBaseColumns builds
 * the CREATE TABLE statement.
 */
package com.drasarel.mmbb.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章收藏
 */
public class ArticleCollectColumn extends DataBaseColumns {

	public static final String ARTICLE_TABLE = "articleCollect";

	public static final String PARENT_ID = "parentId";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	public static final String DATE = "date";
	public static final String USER_ID = "userId";
	public static final String CONTENT_URL = "url";
	public static final String HEAD_URL = "headUrl";
	public static final String CONTENT_DETAIL = "contentDetail";
	public static final String ID = "id";


	public static final Uri uri = Uri.parse("content://" + PROVIDE + "/"
			+ ARTICLE_TABLE);

	/**
	 * Static and shared by all instances, and getHashMap returns this same mutable map. Keys are
	 * SQL column names and values are declared types; _id comes from BaseColumns and is the
	 * autoincrement key.
	 */
	private static final Map<String, String> columns = new HashMap<String, String>();
	static {
		columns.put(_ID, "integer primary key autoincrement");
		columns.put(ID, "varchar");
		columns.put(TITLE, "varchar");
		columns.put(CONTENT, "varchar");
		columns.put(PARENT_ID, "varchar");
		columns.put(CONTENT_URL, "varchar");
		columns.put(HEAD_URL, "varchar");
		columns.put(DATE, "varchar");
		columns.put(USER_ID, "varchar");
		// Only contentDetail is declared text; the other columns are varchar, which SQLite gives
		// text affinity.
		columns.put(CONTENT_DETAIL, "text");
	}

	@Override
	public String getTableName() {
		return ARTICLE_TABLE;
	}

	@Override
	public Uri getTableContent() {
		return uri;
	}

	@Override
	public Map<String, String> getHashMap() {
		return columns;
	}

}
