/*
 * Base for table descriptions: each subclass supplies a table name, content URI and column-to-type
 * map, and this class builds the CREATE TABLE statement from them. The subclasses are also listed
 * by class name so they can be loaded reflectively.
 */
package com.drasarel.mmbb.db;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.Map;

public abstract class DataBaseColumns implements BaseColumns {
	public static final String PROVIDE = "com.drasarel.mmbb.provider";

	public abstract Map<String, String> getHashMap();

	/**
	 * Fully qualified names read by getSubClasses; a table class not listed here is not returned
	 * by it.
	 */
	public static final String[] SUBCLASSES = new String[] {
			"com.drasarel.mmbb.db.ArticleCollectColumn",
			"com.drasarel.mmbb.db.ArticleRecordColumn",
			"com.drasarel.mmbb.db.UserRecordColumn",
			"com.drasarel.mmbb.db.ArticleMessageColumn" };

	public abstract String getTableName();

	public abstract Uri getTableContent();

	/**
	 * Loads each listed name in order. A class that cannot be found has its stack trace printed
	 * and is skipped, so the array can hold fewer than four entries.
	 */
	public final static Class<DataBaseColumns>[] getSubClasses() {
		ArrayList<Class<DataBaseColumns>> list = new ArrayList<Class<DataBaseColumns>>();
		for (int i = 0; i < SUBCLASSES.length; i++) {
			try {
				@SuppressWarnings("unchecked")
				Class<DataBaseColumns> clas = (Class<DataBaseColumns>) Class
						.forName(SUBCLASSES[i]);
				list.add(clas);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return list.toArray(new Class[0]);
	}

	public String getTableCreator() {
		return getTableCreator(getTableName(), getHashMap());
	}

	/**
	 * Joins "name type" pairs with commas in the map's key order, which HashMap does not fix. For
	 * example, {_id: integer primary key autoincrement, id: varchar} gives CREATE TABLE t ( _id
	 * integer primary key autoincrement, id varchar ), with the column order possibly different.
	 */
	private String getTableCreator(String tableName,
			Map<String, String> hashMap) {
		StringBuilder sb = new StringBuilder();
		String[] keys = hashMap.keySet().toArray(new String[0]);
		sb.append("CREATE TABLE " + tableName + " ( ");
		for (int i = 0; i < keys.length; i++) {
			String value = hashMap.get(keys[i]);
			sb.append(keys[i]).append(" ").append(value);
			if (i < keys.length - 1) {
				sb.append(", ");
			}
		}
		sb.append(" )");
		return sb.toString();
	}

}
