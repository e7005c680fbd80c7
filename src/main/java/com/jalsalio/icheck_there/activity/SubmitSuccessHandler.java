package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Runs on the UI thread for statusCode 10001 and closes the feedback screen.
 */
class SubmitSuccessHandler implements Runnable
{
  final SuggestSubmitTask activity;
  
  SubmitSuccessHandler(SuggestSubmitTask paramSuggestSubmitTask)
  {
    this.activity = paramSuggestSubmitTask;
  }
  
  public void run()
  {
							ToastUtil.show(SubmitSuccessHandler.this.activity.activity,
         "发送成功");
							SubmitSuccessHandler.this.activity.activity.progressDialog.dismiss();
							SubmitSuccessHandler.this.activity.activity.finish();
							Log.e(SubmitSuccessHandler.this.activity.activity.logTag,
         "发送成功");
  }
}
