/*
 * Caches each student's attendance totals for a course in name_statistics_table, with one row per
 * teacher, course and student. saveNameStatistics looks up a row by all three ids, then updates it
 * if found or inserts a new one. Reads and deletes select on teacher and course only, so they
 * cover every student of that course at once. The counts are stored and returned as text, just as
 * they are held in AttendRateInfo.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.AttendRateInfo;

import java.util.ArrayList;

public class NameStatisticsDao {
	private final String tag = getClass().getSimpleName();

	/**
	 * The schema declares only row_id as a key, so the teacher, course and student combination is
	 * kept unique only by the lookup in saveNameStatistics. Because of "if not exists", changing
	 * the columns here does not alter a table that already exists.
	 */
	public static String createTableSql() {

		return "create table if not exists name_statistics_table "
				+ "(row_id INTEGER PRIMARY KEY," +
				"teacher_id" + " TEXT," +
				"course_id" + " TEXT," +
				"student_user_id" + " TEXT," +
				"student_number" + " TEXT," +
				"student_name" + " TEXT," +
				"attend_times" + " TEXT," +
				"leave_times" + " TEXT," +
				"absent_times" + " TEXT);";
	}
	
	/**
	 * Returns one AttendRateInfo per stored student of the course, or an empty list when nothing
	 * matches. The query copies only the student and count columns, so teacherId and courseId stay
	 * unset on each item.
	 */
	public ArrayList getNameStatisticsList(Context context, String teacherUserId, String courseId){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ArrayList nameStatisticsList = new ArrayList();
		Cursor cursor = helper.query("name_statistics_table", null,
				"teacher_id=? and course_id=?",
				new String[] { teacherUserId, courseId }, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				AttendRateInfo item = new AttendRateInfo();
				
				item.studentUserId = cursor.getString(cursor.getColumnIndex("student_user_id"));
				item.studentNumber = cursor.getString(cursor.getColumnIndex("student_number"));
				item.studentName = cursor.getString(cursor.getColumnIndex("student_name"));
				item.attendTimes = cursor.getString(cursor.getColumnIndex("attend_times"));
				item.leaveTimes = cursor.getString(cursor.getColumnIndex("leave_times"));
				item.absentTimes = cursor.getString(cursor.getColumnIndex("absent_times"));
				nameStatisticsList.add(item);
			}
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag, "getNameStatisticsList");
		return nameStatisticsList;
	}
	
	/**
	 * Handles the items in list order, and every item must be an AttendRateInfo or the cast
	 * throws. A list of three students, two of them already stored, gives two updates and one
	 * insert.
	 */
	public void saveNameStatistics(Context context, ArrayList nameStatisticsList) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		int headCount = nameStatisticsList.size();
		
		for (int i = 0; i < headCount; i++) {
			AttendRateInfo attendRateInfo = (AttendRateInfo) nameStatisticsList.get(i);
			ContentValues values = new ContentValues();
			values.put("teacher_id", attendRateInfo.teacherId);
			values.put("course_id", attendRateInfo.courseId);
			values.put("student_user_id", attendRateInfo.studentUserId);
			values.put("student_number", attendRateInfo.studentNumber);
			values.put("student_name", attendRateInfo.studentName);
			values.put("attend_times", attendRateInfo.attendTimes);
			values.put("leave_times", attendRateInfo.leaveTimes);
			values.put("absent_times", attendRateInfo.absentTimes);
			Cursor cursor = helper.query("name_statistics_table", null,
					"teacher_id=? and course_id=? and student_user_id=?",
					new String[] { attendRateInfo.teacherId, attendRateInfo.courseId, attendRateInfo.studentUserId }, null,
					null, null);
			// The update rewrites every row that matches the three ids, so any duplicate rows
			// change together.
			if (cursor.getCount() > 0) {
				helper.update("name_statistics_table", values, "teacher_id=? and course_id=? and student_user_id=?",
						new String[] { attendRateInfo.teacherId, attendRateInfo.courseId, attendRateInfo.studentUserId });
			} else {
				helper.insert("name_statistics_table", null, values);
			}
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		}
		
		Log.e(tag, "saveNameStatistics");
	}
	
	/**
	 * Removes the totals of every student for one teacher and course. The delete is issued only
	 * when the lookup finds at least one row.
	 */
	public void deleteNameStatistics(Context context, String teacherUserId, String courseId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		
		Cursor cursor = helper.query("name_statistics_table", null,
				"teacher_id=? and course_id=?",
				new String[] { teacherUserId, courseId }, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0) {
			helper.delete("name_statistics_table", "teacher_id=? and course_id=?",
					new String[] { teacherUserId, courseId });
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		
		Log.e(tag, "deleteNameStatistics");
	}

}
