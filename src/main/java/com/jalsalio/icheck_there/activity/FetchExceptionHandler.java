package com.jalsalio.icheck_there.activity;

/**
 * Runs on the UI thread after an unexpected exception; it shows no message.
 */
class FetchExceptionHandler implements Runnable
{
  final NameStatisticsFetcher activity;
  
  FetchExceptionHandler(NameStatisticsFetcher paramNameStatisticsFetcher)
  {
    this.activity = paramNameStatisticsFetcher;
  }
  
  public void run()
  {
    this.activity.activity.progressBar.setVisibility(4);
    this.activity.activity.updateMoreVisibility();
  }
}
