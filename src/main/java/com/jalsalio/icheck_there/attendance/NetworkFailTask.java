/*
 * Timer task that runs 1.5 s after an offline pull and sends message 1, so RefreshHandler calls
 * finishRefresh.
 */
package com.jalsalio.icheck_there.attendance;

import java.util.TimerTask;

class NetworkFailTask extends TimerTask {

	final AttendStudentFragment fragment;
	NetworkFailTask(AttendStudentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.handler != null) {
			fragment.handler.sendEmptyMessage(1);
		}
	}

}
