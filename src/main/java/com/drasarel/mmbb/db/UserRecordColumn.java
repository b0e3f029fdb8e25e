/*
 * Describes the user-behaviour table: column names, a content URI under the shared provider
 * authority, and a column-to-type map that DataBaseColumns turns into CREATE TABLE.
 */
package com.drasarel.mmbb.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户行为
 */
public class UserRecordColumn extends DataBaseColumns {
	public static final String RECORD_TABLE = "userRecord";

	public static final String ID = "id";
	public static final String USER_ID = "userId";
	public static final String CONTENT = "content";
	public static final String RECORD_DATE = "recordDate";
	public static final String RECORD_TIME = "recordTime";

	public static final Uri uri = Uri.parse("content://" + PROVIDE + "/"
			+ RECORD_TABLE);
	/**
	 * Static and shared, returned as-is by getHashMap. The map holds one entry per key, so each
	 * column name appears only once in the generated CREATE TABLE.
	 */
	private static final Map<String, String> columns = new HashMap<String, String>();
	static {
		columns.put(_ID, "integer primary key autoincrement");
		columns.put(ID, "varchar");
		columns.put(USER_ID, "varchar");
		columns.put(CONTENT, "varchar");
		columns.put(RECORD_DATE, "varchar");
		// recordDate is stored as varchar text, while recordTime is declared "long", which SQLite
		// gives NUMERIC affinity.
		columns.put(RECORD_TIME, "long");
		columns.put(CONTENT, "varchar");
	}

	@Override
	public String getTableName() {
		return RECORD_TABLE;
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
