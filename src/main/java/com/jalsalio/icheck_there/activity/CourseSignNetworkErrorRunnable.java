package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Shows a network-error toast, then swaps the spinner back to the statistics layout so the screen
 * is never left stuck loading.
 */
class CourseSignNetworkErrorRunnable implements Runnable {
	final SingleCourseFetcher outer;
	
	CourseSignNetworkErrorRunnable(SingleCourseFetcher fetcher) {
		this.outer = fetcher;
	}

	@Override
	public void run() {
		// The text means "network connection error".
		ToastUtil.showToast(outer.activity, "网络连接异常");

		outer.activity.progressBar.setVisibility(View.GONE);
		outer.activity.statisticsLayout.setVisibility(View.VISIBLE);
	}
}
