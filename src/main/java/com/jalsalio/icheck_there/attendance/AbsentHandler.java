/*
 * Turns messages from the timer tasks into list header changes on AbsentStudentFragment, so view
 * updates run on the handler's thread rather than the timer's.
 */
package com.jalsalio.icheck_there.attendance;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handler类，更新ui。
 *
 */
class AbsentHandler extends Handler {

    final AbsentStudentFragment fragment;

    AbsentHandler(AbsentStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // What 1 comes from UpdateRefreshTimeTask; any other value, such as CollapseHeaderTask's
        // 2, collapses the header.
        if (msg.what == 1) {
            Log.i(fragment.logTag, "---------------handleMessage");
            fragment.updateRefreshTime();
        } else {
            fragment.collapseHeader();
        }
    }
}
