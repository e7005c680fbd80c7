/*
 * Passes an error code from a SubmitPasswordTask to HttpUtils.handleError together with the
 * activity and its progressDialog; the code is fixed at construction.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class ShowErrorDialogRunnable implements Runnable
{
  private final int errorCode;
  final SubmitPasswordTask task;
  
  ShowErrorDialogRunnable(SubmitPasswordTask task, int errorCode)
  {
    this.task = task;
    this.errorCode = errorCode;
  }
  
  public void run()
  {
							HttpUtils.handleError(this.task.activity,
         this.task.activity.progressDialog, this.errorCode);
  }
}
