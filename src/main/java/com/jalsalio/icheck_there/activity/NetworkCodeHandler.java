/*
 * Reports a network_code other than 200 from NameStatisticsFetcher on the UI thread.
 * HttpUtils.handleError is handed the activity and the code; then the progress bar is hidden and
 * the "more" control refreshed.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.HttpUtils;

class NetworkCodeHandler implements Runnable
{
  /**
   * Code captured when the handler is posted, since the fetcher keeps no copy of it.
   */
  private final int networkCode;
  final NameStatisticsFetcher fetcher;
  
  NetworkCodeHandler(NameStatisticsFetcher fetcher, int networkCode)
  {
    this.fetcher = fetcher;
    this.networkCode = networkCode;
  }
  
  public void run()
  {
    HttpUtils.handleError(this.fetcher.activity, this.networkCode);
    this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    this.fetcher.activity.updateMoreVisibility();
  }
}
