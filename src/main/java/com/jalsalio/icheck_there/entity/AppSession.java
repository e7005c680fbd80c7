package com.jalsalio.icheck_there.entity;

public class AppSession {
	public String courseName;
	public String courseId;

	/**
	 * Nothing here sets instance, so it is null until some other code assigns a session to it.
	 */
	public static AppSession instance = null;
}
