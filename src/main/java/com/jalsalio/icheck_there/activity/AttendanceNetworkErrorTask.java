/*
 * Runs on the UI thread when LoadAttendanceTask cannot decrypt the result field. It shows a
 * network-error toast and hides the progress bar.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class AttendanceNetworkErrorTask
  implements Runnable
{
  final LoadAttendanceTask owner;

  AttendanceNetworkErrorTask(LoadAttendanceTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "网络连接异常");
    this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
