package com.jalsalio.icheck_there.attendance;

import java.util.TimerTask;

/**
 * 更新刷新时间，由handler处理
 *
 */
class UpdateRefreshTimeTask extends TimerTask {

    final AbsentStudentFragment owner;

    UpdateRefreshTimeTask(AbsentStudentFragment statisticsFragment) {
        owner = statisticsFragment;
    }

    @Override
    public void run() {
        // Sends message 1, which AbsentHandler maps to updateRefreshTime on the main thread.
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(1);
        }
    }
}
