/*
 * Runs on the UI thread when ChangeSchoolTask gets an empty reply. It shows a change-failed toast,
 * dismisses the progress dialog and logs the empty reply.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class EmptyResponseTask
  implements Runnable
{
  final ChangeSchoolTask owner;

  EmptyResponseTask(ChangeSchoolTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "更改学校失败");
    this.owner.activity.progressDialog.dismiss();
    Log.w(this.owner.activity.tag, "返回数据为空，出现异常");
  }
}
