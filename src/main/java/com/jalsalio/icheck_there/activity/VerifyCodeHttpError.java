package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class VerifyCodeHttpError implements Runnable {
    final VerifyCodeTask3 owner;
    private final int errorCode;

    VerifyCodeHttpError(VerifyCodeTask3 owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showError(owner.owner, owner.owner.verifyDialog, errorCode);
    }
}
