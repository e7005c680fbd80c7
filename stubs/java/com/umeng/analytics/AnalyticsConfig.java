// Stand-in for Umeng analytics com.umeng.analytics.AnalyticsConfig: a setting switch that records nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
	public static void enableEncrypt(boolean on) {
	}
}
