/*
 * Ends the loading view by hiding the activity's progress bar and showing its statistics layout,
 * reaching the activity through the fetcher it holds.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class CourseHideLoadingRunnable implements Runnable {
	final SingleCourseFetcher fetcher;
	
	CourseHideLoadingRunnable(SingleCourseFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	public void run() {
		fetcher.activity.progressBar.setVisibility(View.GONE);
		fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);
	}
}
