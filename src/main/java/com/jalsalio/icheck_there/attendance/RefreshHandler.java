/*
 * Moves the timer tasks' requests, sent from Timer threads, onto the handler's looper thread so
 * they can change views.
 */
package com.jalsalio.icheck_there.attendance;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RefreshHandler extends Handler {

	final AttendStudentFragment fragment;
	
	RefreshHandler(AttendStudentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1：结束刷新；其他：收起刷新头部
		if (msg.what == 1) {
			Log.i(fragment.tag, "---------------handleMessage");
			fragment.finishRefresh();
		} else {
			fragment.hideRefreshHeader();
		}
	}

}
