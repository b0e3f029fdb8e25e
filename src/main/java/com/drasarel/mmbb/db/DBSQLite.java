/*
 * Creates and upgrades the database from the table classes that DataBaseColumns.getSubClasses
 * provides, building one instance of each class to get its SQL.
 */
package com.drasarel.mmbb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 建立 DataBaseColumns.SUBCLASSES 列出的各表
 */
public class DBSQLite extends SQLiteOpenHelper {

	public DBSQLite(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (DataBaseColumns columns : tables()) {
			db.execSQL(columns.getTableCreator());
		}
	}

	/**
	 * 升级时删表重建
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (DataBaseColumns columns : tables()) {
			// Only tables still listed are dropped, and all their rows are lost.
			db.execSQL("DROP TABLE IF EXISTS " + columns.getTableName());
		}
		onCreate(db);
	}

	private DataBaseColumns[] tables() {
		Class<DataBaseColumns>[] classes = DataBaseColumns.getSubClasses();
		DataBaseColumns[] tables = new DataBaseColumns[classes.length];
		try {
			for (int i = 0; i < classes.length; i++) {
				// newInstance needs an accessible no-argument constructor; any failure aborts
				// table setup as a RuntimeException.
				tables[i] = classes[i].newInstance();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return tables;
	}
}
