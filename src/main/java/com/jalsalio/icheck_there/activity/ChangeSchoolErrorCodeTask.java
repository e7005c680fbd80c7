/*
 * Runs on the UI thread when ChangeSchoolTask gets a network_code other than 200. HttpUtils
 * reports the code using the activity's progress dialog, and then the dialog is dismissed.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class ChangeSchoolErrorCodeTask
  implements Runnable
{
  final ChangeSchoolTask owner;
  private final int code;

  ChangeSchoolErrorCodeTask(ChangeSchoolTask task, int code)
  {
    this.owner = task;
    this.code = code;
  }

  public void run()
  {
    HttpUtils.showNetworkErrorWithDialog(this.owner.activity, this.owner.activity.progressDialog, this.code);
    this.owner.activity.progressDialog.dismiss();
  }
}
