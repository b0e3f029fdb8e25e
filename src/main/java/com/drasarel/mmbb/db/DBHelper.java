/*
 * Single shared gateway to the mmbb SQLite database. getDBInstance builds one instance whose
 * DBSQLite opener receives the database name and version. Each insert, update, delete, query and
 * execSQL call opens the database lazily on first use and keeps the handle in db. closeDB releases
 * it, and the next call reopens it.
 */
package com.drasarel.mmbb.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBHelper {
	private DBSQLite lite;
	private SQLiteDatabase db;

	private final String DB_NAME = "mmbb";
	/**
	 * Passed to DBSQLite as the schema version for the open helper's upgrade handling.
	 */
	private final int DB_VERSION = 2;

	private DBHelper(Context context) {
		lite = new DBSQLite(context, DB_NAME, null, DB_VERSION);
	}

	private static DBHelper dbHelper;

	/**
	 * Not synchronized. Only the first caller's Context reaches DBSQLite, and the context of every
	 * later call is ignored.
	 */
	public static DBHelper getDBInstance(Context context) {

		if (dbHelper == null) {
			dbHelper = new DBHelper(context);
		}
		return dbHelper;
	}

	public void insert(String tableName, ContentValues values) {
		// Reuses any open handle; the database is opened only when db is null, on the first call
		// or after closeDB.
		if (db == null) {
			db = lite.getWritableDatabase();
		}
		db.insert(tableName, null, values);
	}

	public void update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		if (db == null) {
			db = lite.getWritableDatabase();
		}
		db.update(table, values, whereClause, whereArgs);
	}

	public void delete(String table, String whereClause, String[] whereArgs) {
		if (db == null) {
			db = lite.getWritableDatabase();
		}
		db.delete(table, whereClause, whereArgs);
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs) {
		if (db == null) {
			// Query overloads open with getReadableDatabase when nothing is open yet, and later
			// write calls reuse that same stored handle.
			db = lite.getReadableDatabase();
		}
		return db.query(table, columns, selection, selectionArgs, null, null,
				null);
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String orderBy) {
		if (db == null) {
			db = lite.getReadableDatabase();
		}
		return db.query(table, columns, selection, selectionArgs, null, null,
				orderBy);
	}

	@SuppressLint("NewApi")
	public Cursor query(boolean distinct, String table, String[] columns,
			String selection, String[] selectionArgs, String orderBy) {
		if (db == null) {
			db = lite.getReadableDatabase();
		}
		// Passes null for groupBy, having and limit, so only the distinct flag, filter and
		// ordering shape the result.
		return db.query(distinct, table, columns, selection, selectionArgs,
				null, null, orderBy, null);
	}

	public void execSQL(String sql) {
		if (db == null) {
			db = lite.getWritableDatabase();
		}
		db.execSQL(sql);
	}

	/**
	 * Setting db to null after closing makes the next operation reopen the database instead of
	 * using a closed handle.
	 */
	public void closeDB() {
		if (db != null) {
			db.close();
			db = null;
		}
	}
}
