/*
 * Runs on the UI thread after NameStatisticsFetcher has replaced the stored per-student
 * statistics; it hides the progress bar, updates the "more" control and makes nameFragment reload.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class FetchSuccessHandler implements Runnable
{
  final NameStatisticsFetcher fetcher;
  
  FetchSuccessHandler(NameStatisticsFetcher fetcher)
  {
    this.fetcher = fetcher;
  }
  
  public void run()
  {
    this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    this.fetcher.activity.updateMoreVisibility();
    // Posted only after the database delete and save have finished, so the reload reads the new
    // rows.
    this.fetcher.activity.nameFragment.reloadData();
  }
}
