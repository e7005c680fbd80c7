package com.jalsalio.icheck_there.entity;

public class AppSession {
	public String courseName;
	public String courseId;

	/**
	 * No code assigns instance, so it stays null.
	 */
	public static AppSession instance = null;
}
