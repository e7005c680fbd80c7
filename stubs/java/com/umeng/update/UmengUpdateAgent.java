// Stand-in for Umeng auto-update com.umeng.update.UmengUpdateAgent: there is no update to show.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	/** showUpdateDialog */
	public static void a(Context context, UpdateResponse response) {
	}
}
