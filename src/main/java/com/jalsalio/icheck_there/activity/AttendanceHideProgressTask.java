/*
 * Runs on the UI thread when LoadAttendanceTask hits an exception, and hides the activity's
 * progress bar without showing a message.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class AttendanceHideProgressTask
  implements Runnable
{
  final LoadAttendanceTask owner;

  AttendanceHideProgressTask(LoadAttendanceTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
