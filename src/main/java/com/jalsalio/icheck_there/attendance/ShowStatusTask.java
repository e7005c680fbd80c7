/*
 * Runs on the UI thread when the decrypted statusCode is not 10001.
 */
package com.jalsalio.icheck_there.attendance;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * 异常，提示异常，强制刷新异常界面
 */
class ShowStatusTask implements Runnable {

	final LoadAbsentStudentsTask task;

	private final int statusCode;

	ShowStatusTask(LoadAbsentStudentsTask loadAbsentStudentsTask, int statusCode) {
		task = loadAbsentStudentsTask;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		// Only 0 and 1 are handled, each with its own toast before ending the refresh; any other
		// code does nothing here.
		switch (statusCode) {
		case 0:
			ToastUtil.show(task.fragment.getActivity(), "登录时效已过");
			// 重置刷新时间
			task.fragment.updateRefreshTime();
			break;
		case 1:
			ToastUtil.show(task.fragment.getActivity(), "异常");
			// 重置刷新时间
			task.fragment.updateRefreshTime();
			break;
		}
	}
}
