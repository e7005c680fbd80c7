package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeNetworkFailed implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeNetworkFailed(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.verifyDialog.dismiss();
        ToastUtil.show(owner.owner, "网络连接异常,请检测网络");
    }
}
