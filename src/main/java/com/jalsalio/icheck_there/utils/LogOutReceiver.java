/*
 * Finishes the activity it was built with when it gets a broadcast whose action is "logOut", and
 * logs that it did; broadcasts with other actions do nothing.
 */
package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 退出登录的接收器
 *
 */
public class LogOutReceiver extends BroadcastReceiver {
	private final String tag = getClass().getSimpleName();

	private Activity activity;
	public LogOutReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("logOut")){
			activity.finish();

			Log.i(tag,tag+"finish");
		}

	}

}
