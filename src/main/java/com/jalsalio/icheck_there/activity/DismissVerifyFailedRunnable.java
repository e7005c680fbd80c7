package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Posted to the UI thread after a profile update whose server answer failed verification; it
 * closes the submit dialog before showing the toast.
 */
class DismissVerifyFailedRunnable implements Runnable
{
    final ProfileUpdateTask task;

/**
 * The task supplies the owning activity, its dialog and its log tag.
 */
DismissVerifyFailedRunnable(final ProfileUpdateTask task)
{
    this.task = task;
}

@Override
public void run()
{
    // Dismissing before the toast keeps the dialog from covering the message.
    this.task.activity.submitDialog.dismiss();
    ToastUtil.show(this.task.activity, "信息验证失败，请重新进入应用或重新登录");
    Log.w(this.task.activity.tag, "服务器返回的time_out-非http");
}
}
