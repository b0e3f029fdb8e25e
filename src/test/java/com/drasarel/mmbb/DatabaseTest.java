/*
 * Checks the local SQLite database reached through DBHelper. The file mmbb must be absent before
 * the first getDBInstance and present after the first query. The app's tables must be exactly the
 * four named. For every DataBaseColumns subclass, the table's columns must equal its map's keys,
 * and rows must insert, update and delete by id.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.drasarel.mmbb.db.DBHelper;
import com.drasarel.mmbb.db.DataBaseColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The local database. DBHelper is a process-wide singleton, so one test covers all of it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Test
	public void freshInstallCreatesTheFourTablesWhoseRowsInsertQueryUpdateDelete() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertFalse(app.getDatabasePath("mmbb").exists());
		DBHelper db = DBHelper.getDBInstance(app);
		List<String> tables = new ArrayList<>();
		// sqlite_master lists every table; android_metadata and sqlite_sequence are excluded so
		// only the app's own tables remain, sorted by name.
		try (Cursor c = db.query("sqlite_master", new String[] { "name" }, "type=? AND name NOT IN (?, ?)",
				new String[] { "table", "android_metadata", "sqlite_sequence" }, "name")) {
			while (c.moveToNext()) {
				tables.add(c.getString(0));
			}
		}
		assertTrue(app.getDatabasePath("mmbb").exists());
		assertEquals(Arrays.asList("articleCollect", "articleMessage", "articleRecord", "userRecord"), tables);

		for (Class<DataBaseColumns> type : DataBaseColumns.getSubClasses()) {
			DataBaseColumns table = type.newInstance();
			String name = table.getTableName();
			// the created table has exactly the columns of the table's map
			try (Cursor c = db.query(name, null, null, null)) {
				assertEquals(table.getHashMap().keySet(), new HashSet<>(Arrays.asList(c.getColumnNames())));
			}
			// One ContentValues is reused: a2 is first inserted with content first, then the
			// update changes only a2. The rows therefore read a1:first:1 and a2:second:2, the last
			// field being the _id in insert order.
			ContentValues row = new ContentValues();
			row.put("id", "a1");
			row.put("content", "first");
			db.insert(name, row);
			row.put("id", "a2");
			db.insert(name, row);
			row.put("content", "second");
			db.update(name, row, "id=?", new String[] { "a2" });
			assertEquals(Arrays.asList("a1:first:1", "a2:second:2"), rows(db, name));
			// After deleting a1, a2 keeps _id 2.
			db.delete(name, "id=?", new String[] { "a1" });
			assertEquals(Arrays.asList("a2:second:2"), rows(db, name));
		}
		db.closeDB();
	}

	private static List<String> rows(DBHelper db, String table) {
		List<String> out = new ArrayList<>();
		// Ordering by _id makes the list follow insert order.
		try (Cursor c = db.query(table, new String[] { "id", "content", "_id" }, null, null, "_id")) {
			while (c.moveToNext()) {
				out.add(c.getString(0) + ":" + c.getString(1) + ":" + c.getLong(2));
			}
		}
		return out;
	}
}
