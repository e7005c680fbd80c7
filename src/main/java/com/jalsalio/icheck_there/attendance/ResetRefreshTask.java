package com.jalsalio.icheck_there.attendance;

/**
 * 重置刷新时间
 */
class ResetRefreshTask implements Runnable {

	final LoadStudentsTask task;

	ResetRefreshTask(LoadStudentsTask loadStudentsTask) {
		task = loadStudentsTask;
	}

	@Override
	public void run() {
		// 重置刷新时间
		task.owner.updateRefreshTime();
	}
}
