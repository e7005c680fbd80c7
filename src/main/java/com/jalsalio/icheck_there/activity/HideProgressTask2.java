package com.jalsalio.icheck_there.activity;

class HideProgressTask2
  implements Runnable
{
  final LoadAttendanceTask owner;

  HideProgressTask2(LoadAttendanceTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    this.owner.activity.progressBar.setVisibility(4);
  }
}
