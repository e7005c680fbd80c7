// Stand-in for Umeng auto-update com.umeng.update.UmengUpdateAgent: no update server, every check answers
// "up to date", so there is no update to show.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setDefault() {
	}

	public static void setUpdateUIStyle(int style) {
	}

	public static void setUpdateAutoPopup(boolean on) {
	}

	public static void setUpdateOnlyWifi(boolean on) {
	}

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	/** No download ever starts, so the listener is never called. */
	public static void setDownloadListener(UmengDownloadListener l) {
	}

	/** Manual check. */
	public static void forceUpdate(Context context) {
		answer();
	}

	/** Check at start. */
	public static void update(Context context) {
		answer();
	}

	/**
	 * Shows no dialog here, while Umeng shows the update prompt for this response.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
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
