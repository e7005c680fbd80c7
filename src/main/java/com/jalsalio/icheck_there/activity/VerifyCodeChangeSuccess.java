/*
 * Handles statusCode 10001 from PhoneChangeVerifyCodeTask: confirms the change, closes
 * verifyDialog if it exists, finishes the activity and saves the new number under phoneNumber
 * through the activity's editor.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeChangeSuccess implements Runnable {
    final PhoneChangeVerifyCodeTask task;
    private final String phoneNumber;

    VerifyCodeChangeSuccess(PhoneChangeVerifyCodeTask task, String phoneNumber) {
        this.task = task;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // 手机号码更新成功
        ToastUtil.show(task.activity, "修改手机号码成功");
        if (!(task.activity.verifyDialog == null)) {
            task.activity.verifyDialog.dismiss();
        }
        task.activity.finish();
        // 更新本地的手机号码
        task.activity.editor.putString("phoneNumber", phoneNumber);
        task.activity.editor.commit();
    }
}
