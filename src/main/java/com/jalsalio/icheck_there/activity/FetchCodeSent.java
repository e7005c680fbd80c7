package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeSent implements Runnable {
    final FetchCodeTask owner;

    FetchCodeSent(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.sendCodeDialog.dismiss();
        ToastUtil.show(owner.owner, "验证码已经发送，请注意查收");
    }
}
