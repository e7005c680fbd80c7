package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread after an empty response.
 */
class FetchCourseFailedRunnable implements Runnable
{
  final SingleCourseFetcher activity;
  
  FetchCourseFailedRunnable(SingleCourseFetcher paramSingleCourseFetcher)
  {
    this.activity = paramSingleCourseFetcher;
  }
  
  public void run()
  {
    ToastUtil.show(this.activity.activity, "获取数据失败");
    // 8 is View.GONE and 0 is View.VISIBLE.
    this.activity.activity.progressBar.setVisibility(8);
    this.activity.activity.statisticsLayout.setVisibility(0);
  }
}
