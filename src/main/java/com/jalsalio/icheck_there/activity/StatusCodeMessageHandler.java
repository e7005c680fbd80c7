/*
 * Turns a non-success statusCode from NameStatisticsFetcher into a toast on the UI thread. 0 gives
 * a verification-failure message and 1 a request-error message, each followed by hiding the
 * progress bar and refreshing the "more" control.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.ToastUtil;

class StatusCodeMessageHandler implements Runnable
{
  private final int statusCode;
  final NameStatisticsFetcher fetcher;
  
  StatusCodeMessageHandler(NameStatisticsFetcher fetcher, int statusCode)
  {
    this.fetcher = fetcher;
    this.statusCode = statusCode;
  }
  
  public void run()
  {
    switch (this.statusCode)
    {
    // Any other code returns at once, with no message and no change to the progress bar.
    default: 
      return;
    case 0: 
      ToastUtil.show(this.fetcher.activity, "信息验证失败，请重新进入应用或重新登录");
      this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
      this.fetcher.activity.updateMoreVisibility();
      return;
    // case 1 has no body and leaves the switch to reach the code below.
    case 1: 
    }
    ToastUtil.show(this.fetcher.activity, "请求异常");
    this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    this.fetcher.activity.updateMoreVisibility();
  }
}
