/*
 * Posted from ProfileUpdateTask's finally block, so every outcome there closes submitDialog and
 * then finishes the activity.
 */
package com.jalsalio.icheck_there.activity;

class ProfileUpdateFinally implements Runnable {
    final ProfileUpdateTask task;

    ProfileUpdateFinally(ProfileUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 关闭加载圈
        task.activity.submitDialog.dismiss();
        task.activity.finish();
    }
}
