/*
 * After an exception in LoadAttendStudentsTask, ends the refresh on the UI thread without a
 * message.
 */
package com.jalsalio.icheck_there.attendance;

class LoadErrorRunnable implements Runnable {

	final LoadAttendStudentsTask task;
	LoadErrorRunnable(LoadAttendStudentsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.fragment.finishRefresh();
	}

}
