/*
 * Per-lesson attendance totals for a course, with the lesson's time and number, kept as plain
 * strings.
 */
package com.jalsalio.icheck_there.entity;

// 每课时到勤统计，字段对应 hour_statistics_table
public class HourRateItem {
	public String teacherId;
	public String courseId;
	public String courseTime;
	public String oneCourseHourse;
	public String attendTimes;
	public String leaveTimes;
	public String absentTimes;
}
