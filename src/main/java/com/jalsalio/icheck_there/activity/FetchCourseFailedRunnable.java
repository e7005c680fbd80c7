package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread after an empty response.
 */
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
    // 8 is View.GONE and 0 is View.VISIBLE.
    this.fetcher.activity.progressBar.setVisibility(8);
    this.fetcher.activity.statisticsLayout.setVisibility(0);
  }
}
