package com.jalsalio.icheck_there.activity;

/**
 * Runs on the UI thread after the new statistics are saved.
 */
class FetchSuccessHandler implements Runnable
{
  final NameStatisticsFetcher activity;
  
  FetchSuccessHandler(NameStatisticsFetcher paramNameStatisticsFetcher)
  {
    this.activity = paramNameStatisticsFetcher;
  }
  
  public void run()
  {
    this.activity.activity.progressBar.setVisibility(4);
    this.activity.activity.updateMoreVisibility();
    // Refreshes last so the fragment reads the rows just written.
    this.activity.activity.nameFragment.reloadData();
  }
}
