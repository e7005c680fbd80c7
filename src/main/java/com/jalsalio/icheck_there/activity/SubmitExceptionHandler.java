package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread for statusCode 1.
 */
class SubmitExceptionHandler implements Runnable
{
  final SuggestSubmitTask activity;
  
  SubmitExceptionHandler(SuggestSubmitTask paramSuggestSubmitTask)
  {
    this.activity = paramSuggestSubmitTask;
  }
  
  public void run()
  {
							ToastUtil.show(SubmitExceptionHandler.this.activity.activity, "异常");
							SubmitExceptionHandler.this.activity.activity.progressDialog
									.dismiss();
							Log.e(SubmitExceptionHandler.this.activity.activity.logTag,
         "异常");
  }
}
