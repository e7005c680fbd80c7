/*
 * One leave request as plain strings: the row, teacher, course and student, when it falls (date,
 * interval, week, weekday, lesson), the reason and outcome, and counts.
 */
package com.jalsalio.icheck_there.entity;

// 请假信息，字段对应 leave_table / temp_leave_table
public class LeaveRecord {
	public String rowId;
	public String teacherId;
	public String leaveId;
	public String courseId;
	public String courseName;
	public String studentId;
	public String studentName;
	public String leaveTime;
	public String leaveTimeInterval;
	public String leaveWeek;
	public String leaveWeekDay;
	public String leaveCourseHourse;
	public String leaveReason;
	public String leaveResult;
	public String leaveTimes;
	public String absentTimes;
}
