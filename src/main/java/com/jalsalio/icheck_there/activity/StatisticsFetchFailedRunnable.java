/*
 * Runs when LoadStatisticsRunnable gets an empty reply: toasts a fetch failure, hides the progress
 * bar, then calls updateMoreVisibility.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.ToastUtil;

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
    this.task.activity.progressBar.setVisibility(View.INVISIBLE);
    this.task.activity.updateMoreVisibility();
}
}
