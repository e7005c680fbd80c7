package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeNetworkFailed implements Runnable {
    final FetchCodeTask owner;

    FetchCodeNetworkFailed(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.sendCodeDialog.dismiss();
        ToastUtil.show(owner.owner, "网络连接异常,请检测网络");
    }
}
