/*
 * Timer-thread task that sends message 2 to AbsentStudentFragment's handler to collapse the
 * header, and sends nothing once handler is null.
 */
package com.jalsalio.icheck_there.attendance;

import java.util.TimerTask;

/**
 * 折叠下拉刷新，由handler处理
 *
 */
class CollapseHeaderTask extends TimerTask {

    final AbsentStudentFragment fragment;

    CollapseHeaderTask(AbsentStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.handler != null) {
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
