/*
 * Runs on the UI thread when the server's network_code is not 200: HttpUtils.showError reports
 * that code, then the list's refresh ends and the time is stamped.
 */
package com.jalsalio.icheck_there.attendance;

import com.jalsalio.icheck_there.utils.HttpUtils;

/**
 * 发生网络错误提示
 */
class ShowErrorTask implements Runnable {

	final LoadAbsentStudentsTask task;

	private final int errorCode;

	ShowErrorTask(LoadAbsentStudentsTask loadAbsentStudentsTask, int errorCode) {
		task = loadAbsentStudentsTask;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		HttpUtils.showError(task.fragment.getActivity(), errorCode);
		// 重置刷新时间
		task.fragment.updateRefreshTime();
	}
}
