/*
 * Handles statusCode 1 from SuggestSubmitTask on the UI thread: shows a generic error toast,
 * dismisses the progress dialog and logs the error.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SubmitRequestErrorHandler implements Runnable
{
  final SuggestSubmitTask task;
  
  SubmitRequestErrorHandler(SuggestSubmitTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							ToastUtil.show(this.task.activity, "异常");
							this.task.activity.progressDialog
									.dismiss();
							Log.e(this.task.activity.logTag,
         "异常");
  }
}
