package com.jalsalio.icheck_there.activity;

import android.view.View;

/**
 * Only hides the spinner and shows the statistics layout, with no message.
 */
class CourseHideLoadingRunnable implements Runnable {
	final SingleCourseFetcher outer;
	
	CourseHideLoadingRunnable(SingleCourseFetcher fetcher) {
		this.outer = fetcher;
	}

	@Override
	public void run() {
		outer.activity.progressBar.setVisibility(View.GONE);
		outer.activity.statisticsLayout.setVisibility(View.VISIBLE);
	}
}
