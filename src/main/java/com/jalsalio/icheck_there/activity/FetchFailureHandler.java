package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread after an empty server response.
 */
class FetchFailureHandler implements Runnable
{
  final NameStatisticsFetcher activity;
  
  FetchFailureHandler(NameStatisticsFetcher paramNameStatisticsFetcher)
  {
    this.activity = paramNameStatisticsFetcher;
  }
  
  public void run()
  {
    ToastUtil.show(this.activity.activity, "获取数据失败");
    // 4 is View.INVISIBLE.
    this.activity.activity.progressBar.setVisibility(4);
    this.activity.activity.updateMoreVisibility();
  }
}
