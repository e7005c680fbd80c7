/*
 * Keeps each student's sign-in state for each class session (course_hourse) of a teacher's course
 * in single_course_table. Each row stores the session-wide values current_number, absent_number
 * and signTimes next to that student's sign_state and result, so a session value is repeated on
 * every student row of that session. getDistinctList returns session-level Course items and
 * getCourseList returns the student rows of one session. Each write method looks up its key first,
 * then updates the matching rows or inserts a new one. updateSingleCourseInfo rewrites
 * absent_number on every row of a session, which keeps that value equal across the session.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.Course;

import java.util.ArrayList;

public class SingleCourseDao {
	private final String tag = getClass().getSimpleName();

	/**
	 * The schema has no unique constraint, so the teacher, course, session and student key is kept
	 * only by the lookups in the write methods.
	 */
	public static String createTableSql() {

		return "create table if not exists single_course_table "
				+ "(row_id INTEGER PRIMARY KEY," +
				"teacher_id" + " TEXT," +
				"course_id" + " TEXT," +
				"current_number" + " TEXT," +
				"course_hourse" + " TEXT," +
				"absent_number" + " TEXT," +
				"student_user_id" + " TEXT," +
				"student_number" + " TEXT," +
				"student_name" + " TEXT," +
				"sign_state" + " TEXT," +
				"signTimes" + " TEXT," +
				"result" + " TEXT);";
	}
	
	/**
	 * Each Course built here carries only course_id, course_hourse, current_number, absent_number
	 * and signTimes, read through queryDistinct over those five columns for one teacher and
	 * course. Teacher and student fields stay unset.
	 */
	public ArrayList getDistinctList(Context context, String teacherUserId, String courseId){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ArrayList courseList = new ArrayList();
		Cursor cursor = helper.queryDistinct(true, "single_course_table", new String[]{"course_hourse","course_id","current_number", "absent_number", "signTimes"},
				"teacher_id=? and course_id=?",
				new String[]{ teacherUserId, courseId }, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				Course entity = new Course();
				entity.courseId = cursor.getString(cursor.getColumnIndex("course_id"));
				entity.currentNumber = cursor.getString(cursor.getColumnIndex("current_number"));
				entity.absentNumber = cursor.getString(cursor.getColumnIndex("absent_number"));
				entity.courseHours = cursor.getString(cursor.getColumnIndex("course_hourse"));
				entity.signTimes = cursor.getString(cursor.getColumnIndex("signTimes"));
				courseList.add(entity);
			}
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag, "getDistinctList");
		return courseList;
	}
	
	/**
	 * Returns every row of one session, usually one per student. Each item repeats the session's
	 * current_number, absent_number and signTimes. teacherId, courseId and courseHours are not
	 * filled in.
	 */
	public ArrayList getCourseList(Context context, String teacherUserId, String courseId, String courseHours){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ArrayList courseList = new ArrayList();
		Cursor cursor = helper.query("single_course_table", null,
				"teacher_id=? and course_id=? and course_hourse=?",
				new String[] { teacherUserId, courseId, courseHours}, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				Course entity = new Course();
				// result is read into a local first so that the logged value and the stored value
				// are the same.
				String result = cursor.getString(cursor.getColumnIndex("result"));
				Log.i(tag,"-----------------entity.result is "+result);

				entity.currentNumber= cursor.getString(cursor.getColumnIndex("current_number"));
				entity.absentNumber= cursor.getString(cursor.getColumnIndex("absent_number"));
				entity.studentUserId = cursor.getString(cursor.getColumnIndex("student_user_id"));
				entity.studentNumber= cursor.getString(cursor.getColumnIndex("student_number"));
				entity.studentName= cursor.getString(cursor.getColumnIndex("student_name"));
				entity.signState= cursor.getString(cursor.getColumnIndex("sign_state"));
				entity.result= result;
				entity.signTimes= cursor.getString(cursor.getColumnIndex("signTimes"));
				courseList.add(entity);
			}
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag, "getCourseList");
		return courseList;
	}
	
	/**
	 * When the session already has rows, every one of them gets the new absent_number, so all
	 * students of the session share it. Otherwise a bare row is inserted that holds only the three
	 * keys and absent_number. That row has no student columns, and getCourseList returns it as an
	 * item whose student fields are null.
	 */
	public void updateSingleCourseInfo(Context context, String teacherUserId, String courseId, String courseHours, String absentNumber) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ContentValues values = new ContentValues();
		values.put("absent_number", absentNumber);
		
		Cursor cursor = helper.query("single_course_table", null,
				"teacher_id=? and course_id=? and course_hourse=?",
				new String[] { teacherUserId, courseId, courseHours }, null,
				null, null);
		if (cursor.getCount() > 0) {
			helper.update("single_course_table", values, "teacher_id=? and course_id=? and course_hourse=?",
					new String[] { teacherUserId, courseId, courseHours});
		} else {
			// The inserted row carries the teacher, course and session keys, so the queries in
			// this class find it.
			values.put("teacher_id", teacherUserId);
			values.put("course_id", courseId);
			values.put("course_hourse", courseHours);
			helper.insert("single_course_table", null, values);
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		
		Log.e(tag, "updateSingleCourseInfo");
	}
	
	/**
	 * Updates result and sign_state for one student in one session; when no row matches, the
	 * insert holds those two columns with the teacher, course, session and student keys.
	 */
	public void updateOneStudentSignState(Context context, String teacherUserId, String courseId, String courseHours, String studentUserId, String result, String signState) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ContentValues values = new ContentValues();
		values.put("result", result);
		values.put("sign_state", signState);
		
		Cursor cursor = helper.query("single_course_table", null,
				"teacher_id=? and course_id=? and course_hourse=? and student_user_id=?",
				new String[] { teacherUserId, courseId, courseHours, studentUserId }, null,
				null, null);
		// The lookup includes the student id, so only that student's row in the session changes.
		// Columns such as absent_number and signTimes keep their stored values.
		if (cursor.getCount() > 0) {
			helper.update("single_course_table", values, "teacher_id=? and course_id=? and course_hourse=? and student_user_id=?",
					new String[] { teacherUserId, courseId, courseHours, studentUserId});
		} else {
			// A row inserted here has null current_number, absent_number and signTimes until
			// saveSingleCourse or updateSingleCourseInfo writes them.
			values.put("teacher_id", teacherUserId);
			values.put("course_id", courseId);
			values.put("course_hourse", courseHours);
			values.put("student_user_id", studentUserId);
			helper.insert("single_course_table", null, values);
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		
		Log.e(tag, "updateOneStudentSignState");
	}
	
	/**
	 * Upserts each Course by teacher, course, session and student, and each item must be a Course
	 * or the cast throws. All eleven columns are written, so stored values are replaced by
	 * whatever the item holds, nulls included.
	 */
	public void saveSingleCourse(Context context, ArrayList courseList) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		// One ContentValues serves the whole loop. This works because each pass puts the same
		// eleven keys and overwrites the previous item's values; a key put for only some items
		// would carry over to the items after it.
		ContentValues values = new ContentValues();
		int headCount = courseList.size();
		
		for (int i = 0; i < headCount; i++) {
			Course entity = (Course) courseList.get(i);
			values.put("teacher_id", entity.teacherId);
			values.put("course_id", entity.courseId);
			values.put("current_number", entity.currentNumber);
			values.put("course_hourse", entity.courseHours);
			values.put("absent_number", entity.absentNumber);
			values.put("student_user_id", entity.studentUserId);
			values.put("student_number", entity.studentNumber);
			values.put("student_name", entity.studentName);
			values.put("sign_state", entity.signState);
			values.put("result", entity.result);
			values.put("signTimes", entity.signTimes);
			
			Cursor cursor = helper.query("single_course_table", null,
					"teacher_id=? and course_id=? and course_hourse=? and student_user_id=?",
					new String[] { entity.teacherId, entity.courseId, entity.courseHours, entity.studentUserId }, null,
					null, null);
			if (cursor.getCount() > 0) {
				helper.update("single_course_table", values, "teacher_id=? and course_id=? and course_hourse=? and student_user_id=?",
						new String[] { entity.teacherId, entity.courseId, entity.courseHours, entity.studentUserId});
			} else {
				helper.insert("single_course_table", null, values);
			}
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		
		}
		
		Log.e(tag, "saveSingleCourse");
	}

}
