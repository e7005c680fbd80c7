/*
 * Finishes a successful first-login code check on the UI thread. It toasts, closes codeDialog and
 * stores the phone number in the pre_default_user preferences, then starts ChangePasswordActivity
 * and finishes FirstLoginActivity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifySuccessTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    private final String phoneNumber;
    
    VerifySuccessTask(FirstLoginVerifyCodeTask task, String phoneNumber) {
        this.task = task;
        this.phoneNumber = phoneNumber;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "验证成功");
        Log.w(task.activity.TAG, "验证成功");
        task.activity.codeDialog.dismiss();
        task.activity.prefs = task.activity.getSharedPreferences(
            "pre_default_user", Context.MODE_PRIVATE);
        task.activity.prefsEditor = task.activity.prefs.edit();
        task.activity.prefsEditor.putString("phoneNumber", phoneNumber);
        // commit() writes synchronously, so the number is saved before the next activity starts.
        task.activity.prefsEditor.commit();
        // 保存手机号
        Intent cpIntent = new Intent(task.activity, ChangePasswordActivity.class);
        cpIntent.putExtra("phoneNumber", phoneNumber);
        cpIntent.putExtra("teacherId", task.activity.teacherId);
        Log.i(task.activity.TAG, "teacherId"+task.activity.teacherId);
        Log.i(task.activity.TAG, "phoneNumber"+phoneNumber);
        // is_first_login is the same source string that SubmitPasswordTask checks to choose its
        // first-login request.
        cpIntent.putExtra("is_who_to_change_password", "is_first_login");
        task.activity.startActivity(cpIntent);
        // finish() removes this screen from the back stack, so going back from the password screen
        // does not return here.
        task.activity.finish();
    }
}
