/*
 * Caches a teacher's leave requests in temp_leave_table. There are two write paths:
 * saveLeaveEntity matches an existing row by leave_id alone, while saveLeaveList matches by
 * teacher_id and leave_id together. Both update on a match and insert otherwise. getLeaveList
 * reads one teacher's rows back as LeaveRecord items holding some of the columns, and
 * deleteLeaveList clears all of that teacher's rows.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.LeaveRecord;

import java.util.ArrayList;

public class TempLeaveDao {
	/**
	 * Used by createTableSql and by every query, so changing it moves all reads and writes to a
	 * different table. A table already created under the old name would then no longer be read or
	 * written.
	 */
	private static String tableName = "temp_leave_table";
	private final String tag = getClass().getSimpleName();

	public static String createTableSql() {

		return "create table if not exists " + tableName + " "
				+ "(row_id INTEGER PRIMARY KEY," +
				"teacher_id" + " TEXT," +
				"leave_id" + " TEXT," +
				"course_id" + " TEXT," +
				"course_name" + " TEXT," +
				"student_id" + " TEXT," +
				"student_name" + " TEXT," +
				"leave_time" + " TEXT," +
				"leave_time_interval" + " TEXT," +
				"leave_week" + " TEXT," +
				"leave_week_day" + " TEXT," +
				"leave_course_hourse" + " TEXT," +
				"leave_reason" + " TEXT," +
				"leave_result" + " TEXT," +
				"leave_times" + " TEXT," +
				"absent_times" + " TEXT);";
	}
	
	/**
	 * Copies only row_id, leave_id, course_id, course_name, student_name, leave_course_hourse,
	 * leave_result and leave_time. Fields such as studentId, leaveReason and leaveTimes stay
	 * unset, and row_id is read as a string.
	 */
	public ArrayList getLeaveList(Context context, String teacherUserId){
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		ArrayList leaveRecordList = new ArrayList();
		Cursor cursor = helper.query(tableName, null,
				"teacher_id=?",
				new String[] { teacherUserId }, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				LeaveRecord item = new LeaveRecord();
				
				item.rowId = cursor.getString(cursor.getColumnIndex("row_id"));
				item.leaveId = cursor.getString(cursor.getColumnIndex("leave_id"));
				item.courseId = cursor.getString(cursor.getColumnIndex("course_id"));
				item.courseName = cursor.getString(cursor.getColumnIndex("course_name"));
				item.studentName = cursor.getString(cursor.getColumnIndex("student_name"));
				item.leaveCourseHourse = cursor.getString(cursor.getColumnIndex("leave_course_hourse"));
				item.leaveResult = cursor.getString(cursor.getColumnIndex("leave_result"));
				item.leaveTime = cursor.getString(cursor.getColumnIndex("leave_time"));
				
				leaveRecordList.add(item);
			}
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		Log.e(tag, "getLeaveList");
		return leaveRecordList;
	}
	
	/**
	 * The leaveId argument is stored as leave_id and used as the match key. teacher_id is written
	 * from the entity, so a row inserted here appears in getLeaveList and is removed by
	 * deleteLeaveList for that teacher.
	 */
	public void saveLeaveEntity(Context context, LeaveRecord entity, String leaveId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		
		ContentValues values = new ContentValues();
		values.put("teacher_id", entity.teacherId);
		values.put("leave_id", leaveId);
		values.put("course_id", entity.courseId);
		values.put("course_name", entity.courseName);
		values.put("student_id", entity.studentId);
		values.put("student_name", entity.studentName);
		values.put("leave_course_hourse", entity.leaveCourseHourse);
		values.put("leave_time", entity.leaveTime);
		values.put("leave_time_interval", entity.leaveTimeInterval);
		values.put("leave_week", entity.leaveWeek);
		values.put("leave_week_day", entity.leaveWeekDay);
		values.put("leave_reason", entity.leaveReason);
		values.put("leave_result", entity.leaveResult);
		values.put("leave_times", entity.leaveTimes);
		values.put("absent_times", entity.absentTimes);
		
		Cursor cursor = helper.query(tableName, null,
				"leave_id=?",
				new String[] { leaveId }, null,
				null, null);
		// The match ignores teacher_id. If leave id 7 is stored under teacher A and the entity
		// names teacher B, the row is updated, moves to teacher B and drops out of A's
		// getLeaveList.
		if (cursor.getCount() > 0) {
			helper.update(tableName, values, "leave_id=?",
					new String[] { leaveId });
		} else {
			helper.insert(tableName, null, values);
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		
		Log.e(tag, "saveLeaveEntity");
	}
	
	/**
	 * Upserts each LeaveRecord by teacher and leave id, writing all fifteen columns, and items
	 * must be LeaveRecord or the cast throws. The same leave id under two teachers gives two rows
	 * here, and a later saveLeaveEntity call with that id would update both of them.
	 */
	public void saveLeaveList(Context context, ArrayList leaveRecordList) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		int leaveCount = leaveRecordList.size();
		
		for (int i = 0; i < leaveCount; i++) {
			LeaveRecord item = (LeaveRecord) leaveRecordList.get(i);
			ContentValues values = new ContentValues();
			values.put("teacher_id", item.teacherId);
			values.put("leave_id", item.leaveId);
			values.put("course_id", item.courseId);
			values.put("course_name", item.courseName);
			values.put("student_id", item.studentId);
			values.put("student_name", item.studentName);
			values.put("leave_time", item.leaveTime);
			values.put("leave_time_interval", item.leaveTimeInterval);
			values.put("leave_week", item.leaveWeek);
			values.put("leave_week_day", item.leaveWeekDay);
			values.put("leave_course_hourse", item.leaveCourseHourse);
			values.put("leave_reason", item.leaveReason);
			values.put("leave_result", item.leaveResult);
			values.put("leave_times", item.leaveTimes);
			values.put("absent_times", item.absentTimes);
			
			Cursor cursor = helper.query(tableName, null,
					"teacher_id=? and leave_id=?",
					new String[] { item.teacherId, item.leaveId }, null,
					null, null);
			if (cursor.getCount() > 0) {
				helper.update(tableName, values, "teacher_id=? and leave_id=?",
						new String[] { item.teacherId, item.leaveId });
			} else {
				helper.insert(tableName, null, values);
			}
			if (cursor != null && (!cursor.isClosed())) {
				cursor.close();
			}
		}
		
		Log.e(tag, "saveLeaveList");
	}
	
	/**
	 * Removes every leave row stored under the teacher, whichever save method wrote it. The delete
	 * runs only when the lookup finds at least one row.
	 */
	public void deleteLeaveList(Context context, String teacherUserId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		
		Cursor cursor = helper.query(tableName, null,
				"teacher_id=?",
				new String[] { teacherUserId }, null,
				null, null);
		if (cursor != null && cursor.getCount() > 0) {
			helper.delete(tableName, "teacher_id=?",
					new String[] { teacherUserId });
		}
		if (cursor != null && (!cursor.isClosed())) {
			cursor.close();
		}
		
		Log.e(tag, "deleteLeaveList");
	}

}
