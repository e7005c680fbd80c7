/*
 * Runs on the UI thread when LoadAbsentStudentsTask gets an empty response: it shows a failure
 * toast, then ends the list's refresh and stamps the time.
 */
package com.jalsalio.icheck_there.attendance;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * 数据获取失败，弹出提示信息。
 *
 */
class LoadFailToastTask implements Runnable {

    final LoadAbsentStudentsTask task;

    LoadFailToastTask(LoadAbsentStudentsTask loadAbsentStudentsTask) {
        task = loadAbsentStudentsTask;
    }

    @Override
    public void run() {
        ToastUtil.show(task.fragment.getActivity(), "获取数据失败");
        // 重置刷新时间
        task.fragment.updateRefreshTime();
    }
}
