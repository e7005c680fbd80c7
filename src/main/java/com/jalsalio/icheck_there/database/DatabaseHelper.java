/*
 * Keeps one SQLiteOpenHelper for the whole process behind getInstance, built on the application
 * context so that no activity is held. The first time the database file is opened, it creates
 * every DAO's table and the tch_infor profile table. The query, insert, update and delete methods
 * all pass straight to the writable database that the helper opens lazily. close() shuts the
 * helper and clears the instance, so the next getInstance builds a new one.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 本地缓存数据库，所有DAO共用一个连接
public class DatabaseHelper {
	private static final String DB_NAME = "icheck_there.db";
	/**
	 * onCreate runs only when the file does not exist yet, so a raised version reaches installed
	 * databases only through onUpgrade, which is empty here.
	 */
	private static final int DB_VERSION = 1;
	private static DatabaseHelper instance;

	private final SQLiteOpenHelper openHelper;

	private DatabaseHelper(Context context) {
		openHelper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(CourseStatisticsDao.createTableSql());
				db.execSQL(HourStatisticsDao.createTableSql());
				db.execSQL(LeaveDao.createTableSql());
				db.execSQL(NameStatisticsDao.createTableSql());
				db.execSQL(SingleCourseDao.createTableSql());
				db.execSQL(StudentSignDao.createTableSql());
				db.execSQL(TeacherCourseDao.createTableSql());
				db.execSQL(TempLeaveDao.createTableSql());
				// Its columns after row_id follow the order of UserInfo's constructor arguments.
				db.execSQL("create table if not exists tch_infor (row_id INTEGER PRIMARY KEY,user_id TEXT,schoolName TEXT,"
						+ "department TEXT,sex TEXT,signature TEXT,realName TEXT,phoneNumber TEXT);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton does not pin the activity
			// that first asked for it.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	// 退出应用时关闭数据库，下次getInstance重新打开
	public static synchronized void close() {
		if (instance != null) {
			instance.openHelper.close();
			// With instance cleared, the next getInstance call builds a new helper and reopens the
			// file.
			instance = null;
		}
	}

	private SQLiteDatabase db() {
		// The first call opens the file and runs onCreate if needed; later calls return the
		// connection that is already open.
		return openHelper.getWritableDatabase();
	}

	/**
	 * The caller owns the returned Cursor and must close it.
	 */
	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		return db().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		return db().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		// Returns the new row id, or -1 when SQLite reports an error.
		return db().insert(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		// Returns the number of rows changed; 0 means the where clause matched nothing.
		return db().update(table, values, whereClause, whereArgs);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db().delete(table, whereClause, whereArgs);
	}
}
