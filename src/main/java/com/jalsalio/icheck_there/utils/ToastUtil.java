/*
 * Shows short toast messages through one shared Toast, so a new message replaces the text of the
 * existing toast instead of creating another.
 */
package com.jalsalio.icheck_there.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static Toast toast = null;

	/**
	 * 显示消息弹框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            消息
	 */
	public static void showToast(Context context, String message) {
		if (toast == null) {
			// Created with the application context, so the shared instance does not keep a
			// reference to the calling activity.
			toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	public static void show(Context context, String message) {
		showToast(context, message);
	}

}
