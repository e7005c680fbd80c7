/*
 * Handles statusCode 10001 from the verify request on the UI thread: closes the dialog, confirms
 * with a toast and passes the verified phone number on to ChangePasswordActivity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle successful verification
class ForgetPasswordVerifySuccessTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;
    private final String phoneNumber;

    ForgetPasswordVerifySuccessTask(ForgetPasswordVerifyCodeTask task, String phone) {
        this.task = task;
        phoneNumber = phone;
    }

    @Override
    public void run() {
        Log.w(task.activity.tag, "容联验证成功");
        task.activity.validationDialog.dismiss();
        ToastUtil.show(task.activity, "验证成功");
        
        Intent changePassword = new Intent(task.activity, ChangePasswordActivity.class);
        changePassword.putExtra("phoneNumber", phoneNumber);
        changePassword.putExtra("is_who_to_change_password", "is_forget_password_to_change_password");
        task.activity.startActivity(changePassword);
        // finish() removes this screen from the back stack, so pressing back in
        // ChangePasswordActivity does not return to code entry.
        task.activity.finish();
    }
}
