package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class FetchCodeHttpError implements Runnable {
    final FetchCodeTask owner;
    private final int errorCode;

    FetchCodeHttpError(FetchCodeTask owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showError(owner.owner, owner.owner.sendCodeDialog, errorCode);
    }
}
