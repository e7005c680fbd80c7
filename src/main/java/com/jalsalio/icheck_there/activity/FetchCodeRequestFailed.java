package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeRequestFailed implements Runnable {
    final FetchCodeTask owner;

    FetchCodeRequestFailed(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "请求失败");
        owner.owner.sendCodeDialog.dismiss();
    }
}
