/*
 * Runs on the UI thread when LoadAttendanceTask gets a network_code other than 200. HttpUtils
 * reports the code, and then the progress bar is hidden.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.HttpUtils;

class ShowErrorCodeTask
  implements Runnable
{
  final LoadAttendanceTask owner;
  private final int code;

  ShowErrorCodeTask(LoadAttendanceTask task, int code)
  {
    this.owner = task;
    this.code = code;
  }

  public void run()
  {
    HttpUtils.showNetworkError(this.owner.activity, this.code);
    this.owner.activity.progressBar.setVisibility(View.INVISIBLE);
  }
}
