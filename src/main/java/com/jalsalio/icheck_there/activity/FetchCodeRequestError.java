package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeRequestError implements Runnable {
    final FetchCodeTask owner;

    FetchCodeRequestError(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "请求出现异常，请重新获取");
        owner.owner.sendCodeDialog.dismiss();
    }
}
