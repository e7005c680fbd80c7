/*
 * Static long fields holding click, load and refresh times for log timing; every caller reads and
 * writes the same values.
 */
package com.jalsalio.icheck_there.utils;

/**
 * 记录点击、加载时间，用于日志计时
 */
public class ClickTimeUtil {
	public static long startTime;
	public static long endTime;
	public static long duration;
	public static long receiveTime;
	public static long receiveWasteTime;
	public static long lastRefreshTime;
	public static long lastLoadTime;
}
