/*
 * Runs on the UI thread when LoadAttendanceTask gets an empty reply. It shows a failed-to-get-data
 * toast and hides the progress bar.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class AttendanceLoadFailedTask
  implements Runnable
{
  final LoadAttendanceTask owner;

  AttendanceLoadFailedTask(LoadAttendanceTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "获取数据失败");
    this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
