/*
 * Keeps per-lesson attendance counts for a teacher's course in hour_statistics_table, as
 * HourRateItem values. The read returns every row for a teacher and course pair. The save walks a
 * list and, for each item, updates the row that matches teacher, course and lesson position, or
 * inserts a new one. The delete clears all rows of the pair.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.HourRateItem;

import java.util.ArrayList;

public class HourStatisticsDao {

	private final String tag = this.getClass().getSimpleName();
	
	/**
	 * Every column except row_id is TEXT, so attendance, leave and absence counts are stored and
	 * read back as strings, for example "3" rather than 3.
	 */
	public static String createTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists hour_statistics_table (");
		sql.append("row_id INTEGER PRIMARY KEY,");  // 行号
		sql.append("teacher_id TEXT,");             // 教师编号
		sql.append("course_id TEXT,");              // 课程编号
		sql.append("course_time TEXT,");            // 上课时间
		sql.append("one_course_hourse TEXT,");      // 该课程一节内的第几课时
		sql.append("attend_times TEXT,");           // 到勤次数
		sql.append("leave_times TEXT,");            // 请假次数
		sql.append("absent_times TEXT);");          // 缺勤总次数
		return sql.toString();
	}
	
	// 读取每课时到勤信息
	public ArrayList getHourStatisticsList(Context context, String teacherId, String courseId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		ArrayList result = new ArrayList();

		// 查询语句
		String where = "teacher_id=? and course_id=?";

		Cursor cursor = databaseHelper.query(
				"hour_statistics_table", 
				null, 
				where, 
				new String[] {teacherId, courseId}, 
				null, 
				null, 
				null);
		
		// Rows come back in query order with no sort, and a null or empty cursor gives an empty
		// list. The returned items do not have teacherId or courseId filled in.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			while ((cursor.moveToNext())) {
				HourRateItem item = new HourRateItem();

				item.courseTime       = cursor.getString(cursor.getColumnIndex("course_time"));
				item.oneCourseHourse  = cursor.getString(cursor.getColumnIndex("one_course_hourse"));
				item.attendTimes      = cursor.getString(cursor.getColumnIndex("attend_times"));
				item.leaveTimes       = cursor.getString(cursor.getColumnIndex("leave_times"));
				item.absentTimes      = cursor.getString(cursor.getColumnIndex("absent_times"));
				result.add(item);
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "getHourStatisticsList");

		return result;
	}

	// 保存每课时到勤信息
	public void saveHourStatisticsList(Context context, ArrayList list) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// An empty list writes nothing, and a null list throws at size(). Each element must be a
		// HourRateItem, or the cast below fails.
		int count = list.size();
		for (int i = 0; i < count; ++i) {
			HourRateItem item = (HourRateItem) list.get(i);

			ContentValues values = new ContentValues();
			values.put("teacher_id",         item.teacherId);
			values.put("course_id",          item.courseId);
			values.put("course_time",        item.courseTime); 
			values.put("one_course_hourse",  item.oneCourseHourse); 
			values.put("attend_times",       item.attendTimes); 
			values.put("leave_times",        item.leaveTimes);
			values.put("absent_times",       item.absentTimes);

			// 查询语句
			String where = "teacher_id=? and course_id=? and one_course_hourse=?";

			Cursor cursor = databaseHelper.query(
					"hour_statistics_table", 
					null, 
					where, 
					new String[] {item.teacherId, item.courseId, item.oneCourseHourse}, 
					null, 
					null, 
					null);


			// Because the key includes one_course_hourse, there is one row per lesson of a course.
			// For example, saving items for lessons 1, 2 and 1 leaves two rows, with the second
			// lesson 1 overwriting the first.
			if (cursor.getCount() > 0) {
				//update
				databaseHelper.update("hour_statistics_table", values, where,
						new String[] {item.teacherId, item.courseId, item.oneCourseHourse});
			} else {
				// insert
				databaseHelper.insert("hour_statistics_table", null, values);
			}

			// Each cursor is closed inside the loop, one per item, so open cursors do not build up
			// over a long list.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		Log.e(tag, "saveHourStatistics");
	}

	// 删除每课时到勤信息
	public void deleteHourStatistics(Context context, String teacherId, String courseId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// 查询语句
		String where = "teacher_id=? and course_id=?";

		Cursor cursor = databaseHelper.query(
				"hour_statistics_table", 
				null, 
				where, 
				new String[] {teacherId, courseId}, 
				null, 
				null, 
				null);

		// Deletes every lesson row of the pair in one call; the query before it only decides
		// whether delete is called at all.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			databaseHelper.delete("hour_statistics_table", where,
					new String[] {teacherId, courseId});
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "deleteHourStatistics");
	}
}
