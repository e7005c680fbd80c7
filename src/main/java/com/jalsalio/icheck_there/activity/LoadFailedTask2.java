package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class LoadFailedTask2
  implements Runnable
{
  final LoadAttendanceTask owner;

  LoadFailedTask2(LoadAttendanceTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    ToastUtil.show(this.owner.activity, "获取数据失败");
    this.owner.activity.progressBar.setVisibility(4);
  }
}
