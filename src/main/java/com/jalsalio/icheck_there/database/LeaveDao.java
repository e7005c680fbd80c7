/*
 * Keeps a teacher's leave requests in leave_table, keyed by teacher and leave number, and copies
 * them between LeaveRecord objects and rows. One method reads a single request in full, and
 * another lists a teacher's requests with a subset of fields. Two save methods upsert one record
 * or a whole list, and two delete methods clear either all of a teacher's rows or a single
 * request. Each method first queries with the same where clause it later writes with, and closes
 * that cursor itself.
 */
package com.jalsalio.icheck_there.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.jalsalio.icheck_there.entity.LeaveRecord;

import java.util.ArrayList;

public class LeaveDao {

	private final String tag = this.getClass().getSimpleName();
	/**
	 * Only builds the SQL string, and the caller runs it. row_id is an INTEGER PRIMARY KEY, so
	 * SQLite assigns it on insert; every other column is TEXT, counts included.
	 */
	public static String createTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists leave_table (");
		sql.append("row_id INTEGER PRIMARY KEY,");         // 行号
		sql.append("teacher_id TEXT,");                    // 教师编号
		sql.append("leave_id TEXT,");                      // 请假单号
		sql.append("course_id TEXT,");                     // 课程ID
		sql.append("course_name TEXT,");                   // 课程名称
		sql.append("student_id TEXT,");                    // 学生ID
		sql.append("student_name TEXT,");                  // 学生姓名
		sql.append("leave_time TEXT,");                    // 请假时间
		sql.append("leave_time_interval TEXT,");           // 请假时段
		sql.append("leave_week TEXT,");                    // 周
		sql.append("leave_week_day TEXT,");                // 日
		sql.append("leave_course_hourse TEXT,");           // 课时数
		sql.append("leave_reason TEXT,");                  // 理由
		sql.append("leave_result TEXT,");                  // 结果
		sql.append("leave_times TEXT,");                   // 请假次数
		sql.append("absent_times TEXT);");                 // 缺勤次数
		return sql.toString();
	}


	// 读取某请假信息
	public LeaveRecord getLeaveEntity(Context context, String teacherId, String leaveId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// The record is created before the query, so a miss returns a LeaveRecord with unset
		// fields instead of null, and a caller cannot detect a miss by checking for null.
		LeaveRecord item = new LeaveRecord();

		// 查询语句
		String where = "teacher_id=? and leave_id=?";

		Cursor cursor = databaseHelper.query(
				"leave_table", 
				null, 
				where, 
				new String[] {teacherId, leaveId}, 
				null, 
				null, 
				null);

		// If several rows match, each pass of the loop overwrites the same record, so the last row
		// read wins. rowId, teacherId and leaveId are not read back into the record.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			while ((cursor.moveToNext())) {
				item.courseId          = cursor.getString(cursor.getColumnIndex("course_id"));
				item.courseName        = cursor.getString(cursor.getColumnIndex("course_name"));
				item.studentId         = cursor.getString(cursor.getColumnIndex("student_id"));
				item.studentName       = cursor.getString(cursor.getColumnIndex("student_name"));
				item.leaveTime         = cursor.getString(cursor.getColumnIndex("leave_time"));
				item.leaveTimeInterval = cursor.getString(cursor.getColumnIndex("leave_time_interval"));
				item.leaveWeek         = cursor.getString(cursor.getColumnIndex("leave_week"));
				item.leaveWeekDay      = cursor.getString(cursor.getColumnIndex("leave_week_day"));
				item.leaveCourseHourse = cursor.getString(cursor.getColumnIndex("leave_course_hourse"));
				item.leaveReason       = cursor.getString(cursor.getColumnIndex("leave_reason"));
				item.leaveResult       = cursor.getString(cursor.getColumnIndex("leave_result"));
				item.leaveTimes        = cursor.getString(cursor.getColumnIndex("leave_times"));
				item.absentTimes       = cursor.getString(cursor.getColumnIndex("absent_times"));
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "getLeaveLEntity");

		return item;
	}

	// 读取某老师所有请假信息
	public ArrayList getLeaveList(Context context, String teacherId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// The result is an empty list, never null, when the cursor is null or the teacher has no
		// rows.
		ArrayList result = new ArrayList();

		// 查询语句
		String where = "teacher_id=?";

		Cursor cursor = databaseHelper.query(
				"leave_table", 
				null, 
				where, 
				new String[] {teacherId}, 
				null, 
				null, 
				null);

		// Only the list columns are copied; fields such as the reason, the week and student_id
		// stay unset, and getLeaveEntity is needed for the full row. rowId is read as a string.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			while ((cursor.moveToNext())) {
				LeaveRecord item = new LeaveRecord();

				item.rowId             = cursor.getString(cursor.getColumnIndex("row_id"));
				item.leaveId           = cursor.getString(cursor.getColumnIndex("leave_id"));
				item.courseId          = cursor.getString(cursor.getColumnIndex("course_id"));
				item.courseName        = cursor.getString(cursor.getColumnIndex("course_name"));
				item.studentName       = cursor.getString(cursor.getColumnIndex("student_name"));
				item.leaveCourseHourse = cursor.getString(cursor.getColumnIndex("leave_course_hourse"));
				item.leaveResult       = cursor.getString(cursor.getColumnIndex("leave_result"));
				item.leaveTime         = cursor.getString(cursor.getColumnIndex("leave_time"));
				result.add(item);
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "getLeaveList");

		return result;
	}

	// 保存请假信息
	public void saveLeaveEntity(Context context, LeaveRecord item, String leaveId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		ContentValues values = new ContentValues();
		values.put("teacher_id", item.teacherId); 
		// leave_id is taken from the parameter, not from item.leaveId, and that same value is the
		// lookup key below.
		values.put("leave_id", leaveId); 
		values.put("course_id", item.courseId); 
		values.put("course_name", item.courseName); 
		values.put("student_id", item.studentId); 
		values.put("student_name", item.studentName); 
		values.put("leave_course_hourse", item.leaveCourseHourse);
		values.put("leave_time", item.leaveTime); 
		values.put("leave_time_interval", item.leaveTimeInterval); 
		values.put("leave_week", item.leaveWeek); 
		values.put("leave_week_day", item.leaveWeekDay); 
		values.put("leave_reason", item.leaveReason); 
		values.put("leave_result", item.leaveResult); 
		values.put("leave_times", item.leaveTimes); 
		values.put("absent_times", item.absentTimes); 

		// 查询语句
		String where = "teacher_id=? and leave_id=?";

		Cursor cursor = databaseHelper.query(
				"leave_table", 
				null, 
				where, 
				new String[] {item.teacherId, leaveId}, 
				null, 
				null, 
				null);

		// An existing row for this teacher and leave_id is overwritten with every field, including
		// null ones from the item. Otherwise the record is inserted as a new row.
		if (cursor.getCount() > 0) {
			//update
			databaseHelper.update("leave_table", values, where,
					new String[] {item.teacherId, leaveId});
		} else {
			// insert
			databaseHelper.insert("leave_table", null, values);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "saveLeaveEntity");
	}

	// 保存请假列表
	public void saveLeaveList(Context context, ArrayList list) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// Uses the same upsert as saveLeaveEntity, but keyed by each item's own leaveId, and an
		// empty list writes nothing. If a leaveId appears twice in one list, a single row remains,
		// holding the later item.
		int count = list.size();
		for (int i = 0; i < count; ++i) {
			LeaveRecord item = (LeaveRecord) list.get(i);

			ContentValues values = new ContentValues();
			// teacher_id is taken from each item, so one list can hold records for different
			// teachers.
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

			// 查询语句
			String where = "teacher_id=? and leave_id=?";

			Cursor cursor = databaseHelper.query(
					"leave_table", 
					null, 
					where, 
					new String[] {item.teacherId, item.leaveId}, 
					null, 
					null, 
					null);

			if (cursor.getCount() > 0) {
				//update
				databaseHelper.update("leave_table", values, where,
						new String[] {item.teacherId, item.leaveId});
			} else {
				// insert
				databaseHelper.insert("leave_table", null, values);
			}

			// Each cursor is closed inside the loop, before the next item's query.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		Log.e(tag, "saveLeaveList");
	}

	// 删除某老师所有请假信息
	public void deleteLeaveList(Context context, String teacherId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// 查询语句
		String where = "teacher_id=?";

		Cursor cursor = databaseHelper.query(
				"leave_table", 
				null, 
				where, 
				new String[] {teacherId}, 
				null, 
				null, 
				null);

		// Removes every request of the teacher; the count check only skips the delete call when
		// nothing matches.
		if ((cursor != null) && (cursor.getCount() > 0)) {
			databaseHelper.delete("leave_table", where,
					new String[] {teacherId});
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "deleteLeaveList");
	}

	/**
	 * Removes a single request, matched by both teacher and leave number, and leaves the teacher's
	 * other rows; with no match nothing is deleted.
	 */
	public void deleteRecallLeave(Context context, String teacherId, String leaveId) {
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);

		// 查询语句
		String where = "teacher_id=?and leave_id=?";

		Cursor cursor = databaseHelper.query(
				"leave_table", 
				null, 
				where, 
				new String[] {teacherId, leaveId}, 
				null, 
				null, 
				null);

		if ((cursor != null) && (cursor.getCount() > 0)) {
			databaseHelper.delete("leave_table", where,
					new String[] {teacherId, leaveId});
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		Log.e(tag, "deleteRecallLeave");
	}
}
