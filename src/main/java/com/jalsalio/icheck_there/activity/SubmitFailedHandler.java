/*
 * Posted by SuggestSubmitTask on an empty reply or a network_code other than 200. It shows a
 * submit-failed toast, dismisses the progress dialog and logs the failure.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SubmitFailedHandler implements Runnable
{
  final SuggestSubmitTask task;
  
  SubmitFailedHandler(SuggestSubmitTask task)
  {
    this.task = task;
  }
  
  public void run()
  {
							ToastUtil.show(this.task.activity,
         "提交失败");
							this.task.activity.progressDialog.dismiss();
							Log.e(this.task.activity.logTag,
         "提交失败");
  }
}
