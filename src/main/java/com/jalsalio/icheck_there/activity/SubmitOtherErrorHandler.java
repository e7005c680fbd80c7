/*
 * Handles any decrypted statusCode from SuggestSubmitTask other than 10001 and 1: shows a generic
 * error toast, dismisses the progress dialog and writes an error log entry.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SubmitOtherErrorHandler implements Runnable
{
  final SuggestSubmitTask task;
  
  SubmitOtherErrorHandler(SuggestSubmitTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							ToastUtil.show(this.task.activity,
         "异常");
							this.task.activity.progressDialog
									.dismiss();
							Log.e(this.task.activity.logTag,
         "其他异常");
  }
}
