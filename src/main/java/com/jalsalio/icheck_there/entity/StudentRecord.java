package com.jalsalio.icheck_there.entity;

/**
 * 由五个字符串字段组成的通用记录。
 */
public class StudentRecord {
	/**
	 * The five columns of course_statistics_table; each stays null until it is assigned.
	 */
	public String teacherId ;
	public String courseId ;
	public String courseName ;
	public String courseHourse ;
	public String avgAttendRate ;
}
