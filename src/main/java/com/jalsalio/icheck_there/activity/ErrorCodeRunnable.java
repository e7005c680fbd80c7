package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.HttpUtils;

/**
 * Lets HttpUtils handle the error code, then restores the statistics layout.
 */
class ErrorCodeRunnable implements Runnable {
	final SingleCourseFetcher outer;
	private final int code;

	ErrorCodeRunnable(SingleCourseFetcher fetcher, int code) {
		this.outer = fetcher;
		this.code = code;
	}

	@Override
	public void run() {
		HttpUtils.handleErrorCode(outer.activity, code);
		
		outer.activity.progressBar.setVisibility(View.GONE);
		outer.activity.statisticsLayout.setVisibility(View.VISIBLE);
	}

}
