/*
 * Listens for "is_who_to_coursesignactivity" while the fragment's view exists; it sets pageState
 * back to 0, the value of stateStart.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetReceiver extends BroadcastReceiver {

	final AttendStudentFragment fragment;
	
	ResetReceiver(AttendStudentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// 回到初始状态，下次 onResume 时不自动刷新
		fragment.pageState = 0;
	}

}
