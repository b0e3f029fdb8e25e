/*
 * Describes the message table: its column-name constants, its content URI under the shared
 * provider authority, and a column-to-type map that DataBaseColumns turns into a CREATE TABLE
 * statement.
 */
package com.drasarel.mmbb.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息
 */
public class ArticleMessageColumn extends DataBaseColumns {

	public static final String ARTICLE_TABLE = "articleMessage";

	public static final String TITLE = "title";
	public static final String CONTENT_DES = "contentDes";
	public static final String CONTENT = "content";
	public static final String DATE = "date";
	public static final String USER_ID = "userId";
	public static final String CONTENT_URL = "url";
	public static final String HEAD_URL = "headUrl";
	public static final String ID = "id";
	public static final String IS_SHOW = "isShow";

	public static final Uri uri = Uri.parse("content://" + PROVIDE + "/"
			+ ARTICLE_TABLE);

	/**
	 * Static and shared, returned as-is by getHashMap. The _id key from BaseColumns is the
	 * autoincrement primary key, and the id column is a separate varchar.
	 */
	private static final Map<String, String> columns = new HashMap<String, String>();
	static {
		columns.put(_ID, "integer primary key autoincrement");
		columns.put(ID, "varchar");
		columns.put(TITLE, "varchar");
		columns.put(CONTENT_DES, "varchar");
		// Here the full content goes in a text column and its description in varchar, and the
		// isShow flag is also stored as varchar text.
		columns.put(CONTENT, "text");
		columns.put(CONTENT_URL, "varchar");
		columns.put(HEAD_URL, "varchar");
		columns.put(DATE, "varchar");
		columns.put(USER_ID, "varchar");
		columns.put(IS_SHOW, "varchar");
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
