/*
 * Posted when NameStatisticsFetcher cannot decrypt the server result. It shows a
 * network-connection error toast, hides the progress bar and refreshes the "more" control, the
 * same reset the other fetch handlers use.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.ToastUtil;

class NetworkErrorHandler implements Runnable
{
  final NameStatisticsFetcher fetcher;
  
  NetworkErrorHandler(NameStatisticsFetcher fetcher)
  {
    this.fetcher = fetcher;
  }
  
  public void run()
  {
    ToastUtil.show(this.fetcher.activity, "网络连接异常");
    this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    this.fetcher.activity.updateMoreVisibility();
  }
}
