/*
 * Runs when LoadStatisticsRunnable cannot decrypt the reply: hides the progress bar, calls
 * updateMoreVisibility, then toasts a network-connection error.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.ToastUtil;

class StatisticsNetworkErrorRunnable implements Runnable
{
    final LoadStatisticsRunnable task;

StatisticsNetworkErrorRunnable(final LoadStatisticsRunnable task)
{
    this.task = task;
}
@Override
public void run()
{
    this.task.activity.progressBar.setVisibility(View.INVISIBLE);
    this.task.activity.updateMoreVisibility();
    ToastUtil.show(this.task.activity, "网络连接异常");
}
}
