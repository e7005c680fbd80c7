package com.jalsalio.icheck_there.activity;

class ProfileUpdateFinally implements Runnable {
    final ProfileUpdateTask owner;

    ProfileUpdateFinally(ProfileUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 关闭加载圈
        owner.owner.submitDialog.dismiss();
        owner.owner.finish();
    }
}
