/*
 * Posted after new rows are saved. It records the load time, broadcasts
 * "fragment_to_coursesignactivity", reloads the list from the local store, then stops the refresh.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.utils.ClickTimeUtil;

class LoadSuccessRunnable implements Runnable {

	final LoadAttendStudentsTask task;
	LoadSuccessRunnable(LoadAttendStudentsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ClickTimeUtil.lastLoadTime = System.currentTimeMillis();
		Intent sendIntent = new Intent(
				"fragment_to_coursesignactivity");
		task.fragment.getActivity().sendBroadcast(sendIntent);
		Log.i(task.fragment.tag, "sendBroadcast");
		// The list is reloaded before finishRefresh, so the header closes over updated rows.
		task.fragment.refreshList();
		task.fragment.finishRefresh();
	}

}
