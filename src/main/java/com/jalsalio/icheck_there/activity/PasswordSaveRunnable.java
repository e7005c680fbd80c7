/*
 * Runs on the UI thread after a password submission succeeds: it confirms with a toast, closes the
 * progress dialog and stores the new password in the pre_default_user preferences. When source is
 * is_first_login it also saves the phone number, broadcasts finish_first_login and opens
 * MainActivity with the teacher id and password. Every path ends by committing the edits and
 * finishing the activity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class PasswordSaveRunnable implements Runnable {
    /**
     * Names the screen that started the change; it is compared with equals, so it must not be
     * null.
     */
    private final String source;
    private final String phoneNumber;
    private final String password;
    final SubmitPasswordTask owner;

    PasswordSaveRunnable(SubmitPasswordTask task, String source, String phoneNumber, String password) {
        owner = task;
        this.source = source;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.activity, "保存成功");
        // 关闭加载圈
        owner.activity.progressDialog.dismiss();

        // Preferences and editor are reassigned on the activity each run, so every putString below
        // and the commit go through this one editor.
        owner.activity.preferences = owner.activity.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        owner.activity.preferencesEditor = owner.activity.preferences.edit();
        if (source.equals("is_first_login")) {
            // 第一次登陆保存手机号码
            owner.activity.preferencesEditor.putString("phoneNumber", phoneNumber);
            // 发送广播关闭
            Intent intent = new Intent("finish_first_login");
            owner.activity.sendBroadcast(intent);
            // 跳转到主页面
            intent = new Intent(owner.activity, MainActivity.class);
            intent.putExtra("teacherId", owner.activity.teacherId);
            intent.putExtra("userPassword", password);
            Log.i(owner.activity.tag, "teacherId" + owner.activity.teacherId);
            intent.putExtra("is_who_to_change_password", "first_login_activity_to_mainactivity");
            intent.putExtra("is_who_to_mainactivity", "first_login_activity_to_mainactivity");
            owner.activity.startActivity(intent);
        } else if (source.equals("is_forget_password_to_change_password")) {
            // 进入设置忘记密码的地方

        }
        // 保存新密码
        owner.activity.preferencesEditor.putString("userPassword", password);
        owner.activity.preferencesEditor.commit();
        // 以上是对是否是第一次跳转到主页面的判断，以下都是处理的逻辑
        owner.activity.finish();
    }
}
