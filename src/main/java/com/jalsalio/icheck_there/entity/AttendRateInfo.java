/*
 * Plain holder of one student's attend, leave and absence counts in one course, all as strings.
 */
package com.jalsalio.icheck_there.entity;

// 按学生的到勤统计，字段对应 name_statistics_table
public class AttendRateInfo {
	public String teacherId;
	public String courseId;
	public String studentUserId;
	public String studentNumber;
	public String studentName;
	public String attendTimes;
	public String leaveTimes;
	public String absentTimes;
}
