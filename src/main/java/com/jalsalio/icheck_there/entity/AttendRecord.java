/*
 * Public string fields for one student's sign-in data in a course: identity, major, the three
 * counts, lesson total, sign state, result, check time.
 */
package com.jalsalio.icheck_there.entity;

// 学生每课时签到记录，字段对应 student_sign_table
public class AttendRecord {
	public String teacherId;
	public String courseId;
	public String studentUserId;
	public String studentNumber;
	public String studentName;
	public String major;
	public String attendTimes;
	public String leaveTimes;
	public String absentTimes;
	public String courseHours;
	public String signState;
	public String result;
	public String checkTime;
	public String signTimes;
}
