package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeLimitReached implements Runnable {
    final FetchCodeTask owner;

    FetchCodeLimitReached(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.sendCodeDialog.dismiss();
        ToastUtil.show(owner.owner, "您获取短信次数已超过限制，请明天再试");
    }
}
