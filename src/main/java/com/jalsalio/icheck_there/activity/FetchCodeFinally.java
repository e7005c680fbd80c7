package com.jalsalio.icheck_there.activity;

class FetchCodeFinally implements Runnable {
    final FetchCodeTask owner;

    FetchCodeFinally(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 关闭加载圈
        owner.owner.sendCodeDialog.dismiss();
    }
}
