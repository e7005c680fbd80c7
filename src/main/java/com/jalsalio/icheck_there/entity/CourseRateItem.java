package com.jalsalio.icheck_there.entity;

/**
 * 每门课的平均到勤统计，字段对应 course_statistics_table。
 */
public class CourseRateItem {
	/**
	 * The five columns of course_statistics_table; each stays null until it is assigned.
	 */
	public String teacherId ;
	public String courseId ;
	public String courseName ;
	public String courseHourse ;
	/**
	 * Held as text like the other fields, so a rate must be parsed before any comparison.
	 */
	public String avgAttendRate ;
}
