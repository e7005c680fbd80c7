package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeInvalid implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeInvalid(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.verifyDialog.dismiss();
        ToastUtil.show(owner.owner, "验证码失效或者错误");
    }
}
