package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread after an empty response.
 */
class SubmitFailedHandler implements Runnable
{
  final SuggestSubmitTask activity;
  
  SubmitFailedHandler(SuggestSubmitTask paramSuggestSubmitTask)
  {
    this.activity = paramSuggestSubmitTask;
  }
  
  public void run()
  {
							ToastUtil.show(SubmitFailedHandler.this.activity.activity,
         "提交失败");
							SubmitFailedHandler.this.activity.activity.progressDialog.dismiss();
							Log.e(SubmitFailedHandler.this.activity.activity.logTag,
         "提交失败");
  }
}
