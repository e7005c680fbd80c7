/*
 * Timer-thread task that sends message 1 to AbsentStudentFragment's handler, which ends the
 * refresh and stamps the time, and sends nothing once handler is null.
 */
package com.jalsalio.icheck_there.attendance;

import java.util.TimerTask;

/**
 * 更新刷新时间，由handler处理
 *
 */
class UpdateRefreshTimeTask extends TimerTask {

    final AbsentStudentFragment fragment;

    UpdateRefreshTimeTask(AbsentStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.handler != null) {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
