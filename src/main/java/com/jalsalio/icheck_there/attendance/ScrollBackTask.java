/*
 * Timer task that runs 2 s after onResume replays a refresh; it sends message 2, which
 * RefreshHandler handles by hiding the header, and does nothing once handler is null.
 */
package com.jalsalio.icheck_there.attendance;

import java.util.TimerTask;

class ScrollBackTask extends TimerTask {

	final AttendStudentFragment fragment;

	ScrollBackTask(AttendStudentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.handler != null) {
			fragment.handler.sendEmptyMessage(2);
		}
	}

}
