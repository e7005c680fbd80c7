/*
 * Records which courses belong to a teacher in teacher_course_table, with one row per teacher and
 * course id. saveTeacherCourseList upserts each course by that pair, and getTeacherCourseList
 * reads a teacher's courses back. There is no delete, so a course left out of a later save stays
 * stored.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.AppSession;

import java.util.ArrayList;

/**
 * Links a teacher to courses. AppSession is reused as the entity, one per course.
 */
public class TeacherCourseDao {
	private final String tag = getClass().getSimpleName();

	/**
	 * Only row_id is a declared key; the teacher and course pair is kept unique by the lookup in
	 * the save method.
	 */
	public static String createTableSql() {

		return "create table if not exists teacher_course_table "
				+ "(row_id INTEGER PRIMARY KEY," +
				"teacher_user_id" + " TEXT," +
				"course_id" + " TEXT," +
				"course_name" + " TEXT);";
	}
	
	/**
	 * Returns AppSession items with courseId set to course_id and courseName set to course_name,
	 * matching the mapping used in saveTeacherCourseList.
	 */
	public ArrayList getTeacherCourseList(Context context, String teacherUserId){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ArrayList courseList = new ArrayList();
		Cursor cursor = helper.query("teacher_course_table", null,
				"teacher_user_id=?",
				new String[] { teacherUserId }, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				AppSession entity = new AppSession();

				entity.courseId = cursor.getString(cursor.getColumnIndex("course_id"));
				entity.courseName = cursor.getString(cursor.getColumnIndex("course_name"));
				
				courseList.add(entity);
			}
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag, "getTeacherCourseList");
		return courseList;
	}
	
	/**
	 * The teacher id comes from the argument, not from each AppSession, so every item is stored
	 * under the same teacher. A course id already present for that teacher has its course_name
	 * replaced, and a new course id is inserted. Items must be AppSession or the cast throws.
	 */
	public void saveTeacherCourseList(Context context, ArrayList courseList, String teacherUserId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		int courseCount = courseList.size();
		
		for (int i = 0; i < courseCount; i++) {
			AppSession entity = (AppSession) courseList.get(i);
			ContentValues values = new ContentValues();
			values.put("teacher_user_id", teacherUserId);
			values.put("course_id", entity.courseId);
			values.put("course_name", entity.courseName);
			
			Log.e(tag, "------------entity.courseId:"+entity.courseId);
			Cursor cursor = helper.query("teacher_course_table", null,
					"teacher_user_id=? and course_id=?",
					new String[] { teacherUserId, entity.courseId }, null,
					null, null);
			if (cursor.getCount() > 0) {
				helper.update("teacher_course_table", values, "teacher_user_id=? and course_id=?",
						new String[] { teacherUserId, entity.courseId });
			} else {
				helper.insert("teacher_course_table", null, values);
			}
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		
		}
		
		Log.e(tag, "saveTeacherCourseList");
	}

}
