package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

/**
 * Handles a non-200 network_code by passing it to HttpUtils.handleError.
 */
class NetworkCodeHandler implements Runnable
{
  private final int networkCode;
  final NameStatisticsFetcher activity;
  
  NetworkCodeHandler(NameStatisticsFetcher paramNameStatisticsFetcher, int paramInt)
  {
    this.activity = paramNameStatisticsFetcher;
    this.networkCode = paramInt;
  }
  
  public void run()
  {
    HttpUtils.handleError(this.activity.activity, this.networkCode);
    this.activity.activity.progressBar.setVisibility(4);
    this.activity.activity.updateMoreVisibility();
  }
}
