/*
 * Turns a response code into a toast. Code 0 asks the user to re-enter the app or log in again,
 * and code 1 reports a request error. After either toast, the loading view is replaced by the
 * statistics layout.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ResponseErrorRunnable implements Runnable {
	final SingleCourseFetcher fetcher;
	private final int code;

	ResponseErrorRunnable(SingleCourseFetcher fetcher, int code) {
		this.fetcher = fetcher;
		this.code = code;
	}

	@Override
	public void run() {
		switch (code) {
		case 0:
			ToastUtil.showToast(fetcher.activity, "信息验证失败，请重新进入应用或重新登录");
			fetcher.activity.progressBar.setVisibility(View.GONE);
			fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			ToastUtil.showToast(fetcher.activity, "请求异常");
			fetcher.activity.progressBar.setVisibility(View.GONE);
			fetcher.activity.statisticsLayout.setVisibility(View.VISIBLE);
			break;
		// Any other code shows nothing and leaves the progress bar visible.
		default:
			break;
		}
	}
}
