/*
 * Posted when network_code is not 200. HttpUtils.handleNetworkCode reacts to the code with the
 * activity as context, then the refresh ends.
 */
package com.jalsalio.icheck_there.attendance;

import com.jalsalio.icheck_there.utils.HttpUtils;

class NetworkCodeRunnable implements Runnable {

	final LoadAttendStudentsTask task;
	private final int errorCode;
	NetworkCodeRunnable(LoadAttendStudentsTask task, int errorCode) {
		this.task = task;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		HttpUtils.handleNetworkCode(task.fragment.getActivity(), errorCode);
		task.fragment.finishRefresh();
	}

}
