package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread for an unexpected statusCode; it shows the same toast as statusCode 1.
 */
class SubmitOtherErrorHandler implements Runnable
{
  final SuggestSubmitTask activity;
  
  SubmitOtherErrorHandler(SuggestSubmitTask paramSuggestSubmitTask)
  {
    this.activity = paramSuggestSubmitTask;
  }
  
  public void run()
  {
							ToastUtil.show(SubmitOtherErrorHandler.this.activity.activity,
         "异常");
							SubmitOtherErrorHandler.this.activity.activity.progressDialog
									.dismiss();
							Log.e(SubmitOtherErrorHandler.this.activity.activity.logTag,
         "其他异常");
  }
}
