/*
 * Posted by NameStatisticsFetcher to the UI thread when the server returns an empty reply. It
 * shows a failure toast, hides the progress bar and refreshes the "more" control through
 * updateMoreVisibility.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchFailureHandler implements Runnable
{
  final NameStatisticsFetcher fetcher;
  
  FetchFailureHandler(NameStatisticsFetcher fetcher)
  {
    this.fetcher = fetcher;
  }
  
  public void run()
  {
    ToastUtil.show(this.fetcher.activity, "获取数据失败");
    this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    this.fetcher.activity.updateMoreVisibility();
  }
}
