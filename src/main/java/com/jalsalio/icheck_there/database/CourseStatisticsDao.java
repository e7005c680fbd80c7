/*
 * Keeps average attendance rates per teacher and course in course_statistics_table, filled from
 * CourseRateItem values. Every method gets the helper from DatabaseHelper.getInstance and uses the
 * teacher and course pair as its key. The read maps matching rows to items, the save updates an
 * existing row or inserts a new one, and the delete removes the pair's rows. The table must first
 * be created by running the SQL from createTableSql.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.CourseRateItem;

import java.util.ArrayList;

public class CourseStatisticsDao {

	private final String tag = this.getClass().getSimpleName();

	/**
	 * Only returns the SQL text, and the caller runs it. Because of "if not exists", running it
	 * again does no harm, but an existing table keeps its old column list.
	 */
	public static String createTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists course_statistics_table (");
		sql.append("row_id INTEGER PRIMARY KEY,");  // 行号
		sql.append("teacher_id TEXT,");             // 教师编号
		sql.append("course_id TEXT,");              // 课程编号
		sql.append("course_name TEXT,");            // 课程名称
		sql.append("course_hourse TEXT,");          // 课时
		sql.append("avg_attend_rate TEXT);");       // 平均出勤率
		return sql.toString();
	}
	
	// 读取课程所有课时到勤信息
	public ArrayList getCourseStatisticsList(Context context, String teacherId, String courseId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		ArrayList result = new ArrayList();

		// 查询语句
		String where = "teacher_id=? and course_id=?";

		Cursor cursor = databaseHelper.query(
				"course_statistics_table", 
				null, 
				where, 
				new String[] {teacherId, courseId}, 
				null, 
				null, 
				null);
		
		// A null cursor or zero rows gives an empty list, never null. Only the name, the lesson
		// count and the rate are copied, so teacherId and courseId stay unset on the returned
		// items.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			while ((cursor.moveToNext())) {
				CourseRateItem item = new CourseRateItem();

				item.courseName = cursor.getString(cursor.getColumnIndex("course_name"));
				item.courseHourse = cursor.getString(cursor.getColumnIndex("course_hourse"));
				item.avgAttendRate = cursor.getString(cursor.getColumnIndex("avg_attend_rate"));
				result.add(item);
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "getCourseStatisticsList");

		return result;
	}

	// 保存课程所有课时到勤信息
	public void saveCourseStatistics(Context context, CourseRateItem item) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		ContentValues values = new ContentValues();
		values.put("teacher_id", item.teacherId);
		values.put("course_id", item.courseId);
		values.put("course_name", item.courseName);
		values.put("course_hourse", item.courseHourse);
		values.put("avg_attend_rate", item.avgAttendRate); 

		// 查询语句
		String where = "teacher_id=? and course_id=?";

		Cursor cursor = databaseHelper.query(
				"course_statistics_table", 
				null, 
				where, 
				new String[] {item.teacherId, item.courseId}, 
				null, 
				null, 
				null);

		// Check, then write: if a row with this teacher and course exists, it is overwritten, so
		// saving again keeps one row per pair. Otherwise a new row is inserted, and SQLite assigns
		// its row_id.
		if (cursor.getCount() > 0) {
			//update
			databaseHelper.update("course_statistics_table", values, where,
					new String[] { item.teacherId, item.courseId});
		} else {
			// insert
			databaseHelper.insert("course_statistics_table", null, values);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "saveCourseStatistics");
	}

	// 删除课程所有课时到勤信息
	public void deleteCourseStatistics(Context context, String teacherId, String courseId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// 查询语句
		String where = "teacher_id=? and course_id=?";

		Cursor cursor = databaseHelper.query(
				"course_statistics_table", 
				null, 
				where, 
				new String[] {teacherId, courseId}, 
				null, 
				null, 
				null);

		// The delete is called only when the query found rows; with no match nothing happens.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			databaseHelper.delete("course_statistics_table", where,
					new String[] {teacherId, courseId});
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "deleteCourseStatistics");
	}
}
