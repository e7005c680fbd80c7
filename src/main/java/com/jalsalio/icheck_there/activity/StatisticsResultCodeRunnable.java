/*
 * Turns a statusCode other than 10001 from LoadStatisticsRunnable into feedback on the UI thread.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.jalsalio.icheck_there.utils.ToastUtil;

class StatisticsResultCodeRunnable implements Runnable
{
    private final int resultCode;
    final LoadStatisticsRunnable task;

StatisticsResultCodeRunnable(final LoadStatisticsRunnable task,  final int resultCode)
{
    this.task = task;
    this.resultCode = resultCode;
}
@Override
public void run()
{
    // 0 shows the verification-failed toast and 1 the request-error toast, and both then hide the
    // progress bar and update more-visibility; any other code matches no case, so nothing changes
    // on screen.
    switch (this.resultCode)
    {
    case 0:
        ToastUtil.show(this.task.activity, "信息验证失败，请重新进入应用或重新登录");
        this.task.activity.progressBar.setVisibility(View.INVISIBLE);
        this.task.activity.updateMoreVisibility();
        break;
    case 1:
        ToastUtil.show(this.task.activity, "请求异常");
        this.task.activity.progressBar.setVisibility(View.INVISIBLE);
        this.task.activity.updateMoreVisibility();
        break;
    }
}
}
