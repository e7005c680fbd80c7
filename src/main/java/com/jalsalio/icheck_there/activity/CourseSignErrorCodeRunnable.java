/*
 * Hands the stored error code to HttpUtils.handleErrorCode with the activity as context. It then
 * hides the progress bar and shows the statistics layout, so the screen leaves its loading state.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.HttpUtils;

class CourseSignErrorCodeRunnable implements Runnable {
	final SingleCourseFetcher fetcher;
	private final int code;

	CourseSignErrorCodeRunnable(SingleCourseFetcher fetcher, int code) {
		this.fetcher = fetcher;
		this.code = code;
	}

	@Override
	public void run() {
		HttpUtils.handleErrorCode(fetcher.activity, code);
		
		fetcher.activity.progressBar.setVisibility(View.GONE);
		fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);
	}

}
