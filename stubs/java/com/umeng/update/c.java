// Stand-in for Umeng auto-update (obfuscated com.umeng.update.c): no update server, every check answers "up to date".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
	private static UmengUpdateListener listener;

	public static void a() {
	}

	public static void a(int mode) {
	}

	public static void b(boolean on) {
	}

	public static void c(boolean on) {
	}

	public static void a(UmengUpdateListener l) {
		listener = l;
	}

	/** No download ever starts, so the listener is never called. */
	public static void a(UmengDownloadListener l) {
	}

	/** Manual check. */
	public static void a(Context context) {
		answer();
	}

	/** Check at start. */
	public static void b(Context context) {
		answer();
	}

	private static void answer() {
		final UmengUpdateListener l = listener;
		if (l == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				l.onUpdateReturned(1, null); // 1: no update
			}
		});
	}
}
