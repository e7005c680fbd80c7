/*
 * Registered for "is_who_to_coursesignactivity"; each broadcast sets
 * AbsentStudentFragment.resumeState to 0, the initial state, so the next onResume skips its
 * reload.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后把resumeState重置为初始状态，下次onResume时不刷新。
 */
class ResumeStateReceiver extends BroadcastReceiver {

    final AbsentStudentFragment fragment;

    ResumeStateReceiver(AbsentStudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.resumeState = 0;
    }
}
