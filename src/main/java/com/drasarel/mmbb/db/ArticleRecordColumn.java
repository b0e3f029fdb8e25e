/*
 * Describes the article-history table: column names, a content URI under the shared provider
 * authority, and the column-to-type map that DataBaseColumns turns into CREATE TABLE.
 */
package com.drasarel.mmbb.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ArticleRecordColumn extends DataBaseColumns {
	public static final String ARTICLE_TABLE = "articleRecord";

	public static final String PARENT_ID = "parentId";
	public static final String TITLE = "title";
	public static final String CONTENT = "content";
	/**
	 * The DATE constant names the column articleDate, not date as in the collection table.
	 */
	public static final String DATE = "articleDate";
	public static final String USER_ID = "userId";
	public static final String CONTENT_URL = "url";
	public static final String HEAD_URL = "headUrl";
	public static final String RECORD_DATE = "recordDate";
	public static final String ID = "id";

	public static final Uri uri = Uri.parse("content://" + PROVIDE + "/"
			+ ARTICLE_TABLE);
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
		// Declared type "long" contains none of SQLite's affinity keywords, so recordDate gets
		// NUMERIC affinity, while the article's own date stays varchar text.
		columns.put(RECORD_DATE, "long");
		columns.put(USER_ID, "varchar");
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
