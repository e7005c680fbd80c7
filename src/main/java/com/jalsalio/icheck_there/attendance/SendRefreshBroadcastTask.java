/*
 * Runs on the UI thread after LoadAbsentStudentsTask saves fresh rows. It broadcasts
 * "fragment_to_coursesignactivity", reloads the absent list from the local store, then ends the
 * refresh and stamps the time.
 */
package com.jalsalio.icheck_there.attendance;

import android.content.Intent;

/**
 * 把刷新界面任务发送出去
 *
 */
class SendRefreshBroadcastTask implements Runnable {

    final LoadAbsentStudentsTask task;

    SendRefreshBroadcastTask(LoadAbsentStudentsTask loadAbsentStudentsTask) {
        task = loadAbsentStudentsTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(
                "fragment_to_coursesignactivity");
        task.fragment.getActivity().sendBroadcast(intent);

        task.fragment.reloadData();
        task.fragment.updateRefreshTime();
    }
}
