// Stand-in for Umeng analytics (com.umeng.a.b_2, as the app calls it): every call records nothing.
package com.umeng.a;

import android.content.Context;

public class b_2 {
	/** onPause */
	public static void a(Context context) {
	}

	/** onResume */
	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	/** onPageStart */
	public static void a(String page) {
	}

	/** onPageEnd */
	public static void b(String page) {
	}

	public static void a(boolean on) {
	}

	public static void b(boolean on) {
	}
}
