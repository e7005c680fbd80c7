/*
 * Shows a network-connection error toast on the activity. It then hides the progress bar and shows
 * the statistics layout, so the screen stops loading.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class CourseSignNetworkErrorRunnable implements Runnable {
	final SingleCourseFetcher fetcher;
	
	CourseSignNetworkErrorRunnable(SingleCourseFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		ToastUtil.showToast(fetcher.activity, "网络连接异常");

		fetcher.activity.progressBar.setVisibility(View.GONE);
		fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);
	}
}
