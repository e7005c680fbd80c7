package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * UI-thread handler for an empty statistics reply: toast, hide the progress bar, restore the more
 * button.
 */
class StatisticsFetchFailedRunnable implements Runnable
{
    final LoadStatisticsRunnable task;

StatisticsFetchFailedRunnable(final LoadStatisticsRunnable task)
{
    this.task = task;
}
@Override
public void run()
{
    ToastUtil.show(this.task.activity, "获取数据失败");
    // 4 is View.INVISIBLE.
    this.task.activity.progressBar.setVisibility(4);
    this.task.activity.updateMoreVisibility();
}
}
