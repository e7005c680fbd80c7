/*
 * UI-thread step that NameStatisticsFetcher posts when an exception escapes its request; it hides
 * the progress bar and re-evaluates the activity's "more" control, with no toast.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class FetchExceptionHandler implements Runnable
{
  final NameStatisticsFetcher fetcher;
  
  FetchExceptionHandler(NameStatisticsFetcher fetcher)
  {
    this.fetcher = fetcher;
  }
  
  public void run()
  {
    this.fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    this.fetcher.activity.updateMoreVisibility();
  }
}
