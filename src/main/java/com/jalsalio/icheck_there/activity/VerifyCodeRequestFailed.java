package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeRequestFailed implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeRequestFailed(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "请求失败");
        owner.owner.verifyDialog.dismiss();
    }
}
