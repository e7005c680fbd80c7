/*
 * Posted when the server reply is empty; shows a failure toast, then ends the refresh.
 */
package com.jalsalio.icheck_there.attendance;

import com.jalsalio.icheck_there.utils.ToastUtil;

class LoadFailedRunnable implements Runnable {

	final LoadAttendStudentsTask task;
	LoadFailedRunnable(LoadAttendStudentsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.fragment.getActivity(), "获取数据失败");
		task.fragment.finishRefresh();
	}

}
