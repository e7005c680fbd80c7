/*
 * Runs on the UI thread after LoadAbsentStudentsTask throws, ending the list's refresh and
 * stamping the time.
 */
package com.jalsalio.icheck_there.attendance;

/**
 * 重置刷新时间
 */
class ResetRefreshTask implements Runnable {

	final LoadAbsentStudentsTask task;

	ResetRefreshTask(LoadAbsentStudentsTask loadAbsentStudentsTask) {
		task = loadAbsentStudentsTask;
	}

	@Override
	public void run() {
		// 重置刷新时间
		task.fragment.updateRefreshTime();
	}
}
