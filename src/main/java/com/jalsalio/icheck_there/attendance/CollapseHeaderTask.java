package com.jalsalio.icheck_there.attendance;

import java.util.TimerTask;

/**
 * 折叠下拉刷新，由handler处理
 *
 */
class CollapseHeaderTask extends TimerTask {

    final AbsentStudentFragment owner;

    CollapseHeaderTask(AbsentStudentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // handler is null after onDestroy; the check drops the message instead of throwing.
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(2);
        }
    }
}
