/*
 * UI-thread step that SingleCourseFetcher posts when the server reply is empty: it shows a
 * data-fetch failure toast, hides the progress bar and shows the statistics layout again.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCourseFailedRunnable implements Runnable
{
  final SingleCourseFetcher fetcher;
  
  FetchCourseFailedRunnable(SingleCourseFetcher fetcher)
  {
    this.fetcher = fetcher;
  }
  
  public void run()
  {
    ToastUtil.show(this.fetcher.activity, "获取数据失败");
    this.fetcher.activity.progressBar.setVisibility(View.GONE);
    this.fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);
  }
}
