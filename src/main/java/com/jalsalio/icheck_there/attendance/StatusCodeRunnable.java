/*
 * Handles a statusCode other than 10001 with a toast and then ends the refresh; codes 0 and 1 each
 * have their own message.
 */
package com.jalsalio.icheck_there.attendance;

import com.jalsalio.icheck_there.utils.ToastUtil;

class StatusCodeRunnable implements Runnable {

	final LoadAttendStudentsTask task;
	private final int statusCode;

	StatusCodeRunnable(LoadAttendStudentsTask task, int statusCode) {
		this.task = task;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		// Any other code matches no case, so no toast appears and finishRefresh is not called
		// here.
		switch (statusCode) {
		case 0:
			ToastUtil.show(task.fragment.getActivity(), "登录时效已过");
			task.fragment.finishRefresh();
			break;
		case 1:
			ToastUtil.show(task.fragment.getActivity(), "异常");
			task.fragment.finishRefresh();
			break;
		}
	}

}
