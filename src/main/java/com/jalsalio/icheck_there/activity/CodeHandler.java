/*
 * Fills ForgetPasswordActivity's code field from a Message. When what is 100098 and obj carries a
 * non-empty String, the code is written to codeEdit and a success toast is shown. Every other
 * message is ignored.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalsalio.icheck_there.utils.ToastUtil;

class CodeHandler extends Handler {
    final ForgetPasswordActivity activity;
    
    CodeHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String verificationCode = null;
        int what = msg.what;
        // obj must be a String when it is set, or this cast throws ClassCastException.
        if (msg.obj != null) verificationCode = (String) msg.obj;
        switch (what) {
            case 100098:
                if (!TextUtils.isEmpty(verificationCode)) {
                    activity.codeEdit.setText(verificationCode);
                    ToastUtil.show(activity, "获取验证码成功");
                }
        }
        
    }
}
