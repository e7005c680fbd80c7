package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

/**
 * Passes the error code and the progress dialog to HttpUtils.handleError on the UI thread.
 */
class ShowErrorDialogRunnable implements Runnable
{
  private final int errorCode;
  final SubmitPasswordTask activity;
  
  ShowErrorDialogRunnable(SubmitPasswordTask paramSubmitPasswordTask, int paramInt)
  {
    this.activity = paramSubmitPasswordTask;
    this.errorCode = paramInt;
  }
  
  public void run()
  {
							HttpUtils.handleError(ShowErrorDialogRunnable.this.activity.activity,
         ShowErrorDialogRunnable.this.activity.activity.progressDialog, this.errorCode);
  }
}
