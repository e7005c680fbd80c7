package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread when the result cannot be decrypted.
 */
class NetworkErrorHandler implements Runnable
{
  final NameStatisticsFetcher activity;
  
  NetworkErrorHandler(NameStatisticsFetcher paramNameStatisticsFetcher)
  {
    this.activity = paramNameStatisticsFetcher;
  }
  
  public void run()
  {
    ToastUtil.show(this.activity.activity, "网络连接异常");
    this.activity.activity.progressBar.setVisibility(4);
    this.activity.activity.updateMoreVisibility();
  }
}
