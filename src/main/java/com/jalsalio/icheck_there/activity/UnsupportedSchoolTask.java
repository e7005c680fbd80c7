/*
 * UI-thread task that ChangeSchoolTask posts for statusCode 10021. It shows an unsupported-school
 * toast, dismisses the progress dialog and opens SelectSchoolNoSuportDialog as a new activity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;

import com.jalsalio.icheck_there.utils.SelectSchoolNoSuportDialog;
import com.jalsalio.icheck_there.utils.ToastUtil;

class UnsupportedSchoolTask
  implements Runnable
{
  final ChangeSchoolTask owner;

  UnsupportedSchoolTask(ChangeSchoolTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "暂时不支持该学校");
    this.owner.activity.progressDialog.dismiss();
    this.owner.activity.startActivity(new Intent(this.owner.activity, SelectSchoolNoSuportDialog.class));
  }
}
