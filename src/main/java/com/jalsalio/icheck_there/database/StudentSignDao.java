/*
 * Stores each student's sign-in records for a teacher's course in student_sign_table, with one row
 * per teacher, course, student and session (course_hourse). saveStudentSign writes using that
 * four-part key, updating a match or inserting a new row. getStudentSignList and deleteStudentSign
 * select by teacher, course and student only, so they return or remove that student's records for
 * all sessions together.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.AttendRecord;

import java.util.ArrayList;

public class StudentSignDao {
	private final String tag = getClass().getSimpleName();

	/**
	 * Only row_id is declared as a key here. The four-part uniqueness lives in the lookup inside
	 * saveStudentSign.
	 */
	public static String createTableSql() {

		return "create table if not exists student_sign_table "
				+ "(row_id INTEGER PRIMARY KEY," +
				"teacher_id" + " TEXT," +
				"course_id" + " TEXT," +
				"student_user_id" + " TEXT," +
				"student_number" + " TEXT," +
				"student_name" + " TEXT," +
				"major" + " TEXT," +
				"attend_times" + " TEXT," +
				"leave_times" + " TEXT," +
				"absent_times" + " TEXT," +
				"course_hourse" + " TEXT," +
				"sign_state" + " TEXT," +
				"result" + " TEXT," +
				"signTimes" + " TEXT," +
				"check_time" + " TEXT);";
	}
	
	/**
	 * Returns one AttendRecord per stored session of the student, so a student with rows for three
	 * sessions gets three items. Nine columns are copied; teacherId, courseId, studentUserId,
	 * studentName and result stay unset on each item.
	 */
	public ArrayList getStudentSignList(Context context, String teacherUserId, String courseId, String studentUserId){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ArrayList studentSignInfoList = new ArrayList();
		Cursor cursor = helper.query("student_sign_table", null,
				"teacher_id=? and course_id=? and student_user_id=?",
				new String[] { teacherUserId, courseId, studentUserId }, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				AttendRecord item = new AttendRecord();
				
				item.studentNumber = cursor.getString(cursor.getColumnIndex("student_number"));
				item.major = cursor.getString(cursor.getColumnIndex("major"));
				item.attendTimes = cursor.getString(cursor.getColumnIndex("attend_times"));
				item.leaveTimes = cursor.getString(cursor.getColumnIndex("leave_times"));
				item.absentTimes = cursor.getString(cursor.getColumnIndex("absent_times"));
				item.checkTime = cursor.getString(cursor.getColumnIndex("check_time"));
				item.courseHours = cursor.getString(cursor.getColumnIndex("course_hourse"));
				item.signState = cursor.getString(cursor.getColumnIndex("sign_state"));
				item.signTimes = cursor.getString(cursor.getColumnIndex("signTimes"));
				
				studentSignInfoList.add(item);
			}
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag, "getStudentSignList");
		return studentSignInfoList;
	}

	/**
	 * Every item must be an AttendRecord or the cast throws. All fourteen columns are written for
	 * each one. The match includes course_hourse, so an item for a session not yet stored adds a
	 * row beside that student's earlier sessions instead of replacing them.
	 */
	public void saveStudentSign(Context context, ArrayList studentSignInfoList) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		int signSize = studentSignInfoList.size();
		
		for (int i = 0; i < signSize; i++) {
			AttendRecord item = (AttendRecord) studentSignInfoList.get(i);
			ContentValues values = new ContentValues();
			values.put("teacher_id", item.teacherId);
			values.put("course_id", item.courseId);
			values.put("student_user_id", item.studentUserId);
			values.put("student_number", item.studentNumber);
			values.put("student_name", item.studentName);
			values.put("major", item.major);
			values.put("attend_times", item.attendTimes);
			values.put("leave_times", item.leaveTimes);
			values.put("absent_times", item.absentTimes);
			values.put("course_hourse", item.courseHours);
			values.put("sign_state", item.signState);
			values.put("result", item.result);
			values.put("check_time", item.checkTime);
			values.put("signTimes", item.signTimes);
			
			Cursor cursor = helper.query("student_sign_table", null,
					"teacher_id=? and course_id=? and student_user_id=? and course_hourse=?",
					new String[] { item.teacherId, item.courseId, item.studentUserId, item.courseHours }, null,
					null, null);
			// The update rewrites every row matching the four keys, so any duplicates for the same
			// session change together.
			if (cursor.getCount() > 0) {
				helper.update("student_sign_table", values, "teacher_id=? and course_id=? and student_user_id=? and course_hourse=?",
						new String[] { item.teacherId, item.courseId, item.studentUserId, item.courseHours});
			} else {
				helper.insert("student_sign_table", null, values);
			}
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		}
		
		Log.e(tag, "saveStudentSign");
	}
	
	/**
	 * Removes the student's rows for every session of the course at once. Nothing is issued when
	 * the lookup finds no rows.
	 */
	public void deleteStudentSign(Context context, String teacherUserId, String courseId, String studentUserId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		
		Cursor cursor = helper.query("student_sign_table", null,
				"teacher_id=? and course_id=? and student_user_id=?",
				new String[] { teacherUserId, courseId, studentUserId }, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0) {
			helper.delete("student_sign_table", "teacher_id=? and course_id=? and student_user_id=?",
					new String[] { teacherUserId, courseId, studentUserId });
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		
		Log.e(tag, "deleteStudentSign");
	}
	
}
