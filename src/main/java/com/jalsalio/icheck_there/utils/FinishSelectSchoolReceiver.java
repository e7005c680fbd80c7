/*
 * Finishes the activity it was built with when it receives the "finish_select_school" broadcast,
 * which SelectSchoolNoSuportDialog sends when the user returns to login.
 */
package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 退出选择学校的接收器
 *
 */
public class FinishSelectSchoolReceiver extends BroadcastReceiver {
	private final String tag = getClass().getSimpleName();

	private Activity activity;
	public FinishSelectSchoolReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored.
		if(intent.getAction().equals("finish_select_school")){
			activity.finish();
			
			Log.i(tag,tag+"finish");
		}

	}

}
