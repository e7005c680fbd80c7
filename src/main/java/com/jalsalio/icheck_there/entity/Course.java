/*
 * One student's row for a single lesson: lesson and head counts, the student's identity, and their
 * sign state and result, all strings.
 */
package com.jalsalio.icheck_there.entity;

// 单节课学生签到信息，字段对应 single_course_table
public class Course {
	public String teacherId;
	public String courseId;
	public String currentNumber;
	public String courseHours;
	public String absentNumber;
	public String studentUserId;
	public String studentNumber;
	public String studentName;
	public String signState;
	public String signTimes;
	public String result;
}
