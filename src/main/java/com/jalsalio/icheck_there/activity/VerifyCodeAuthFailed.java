package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeAuthFailed implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeAuthFailed(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner,
                "信息验证失败，请重新进入应用或重新登陆");
        owner.owner.verifyDialog.dismiss();
    }
}
