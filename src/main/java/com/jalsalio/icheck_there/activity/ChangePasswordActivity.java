/*
 * Collects a new password twice, checks it locally and, if it passes, shows a saving dialog and
 * hands it to SubmitPasswordTask on a new thread. initData picks one of three flows from the
 * is_who_to_change_password extra, and the flow decides where the phone number and key come from.
 * onCreate sets the layout, finds the views, reads the data and registers a logout receiver, in
 * that order. onDestroy dismisses any dialog and unregisters that receiver.
 */
package com.jalsalio.icheck_there.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	private EditText newPasswordEdit, confirmPasswordEdit;
	private Button submitButton;
	String teacherId;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	Dialog progressDialog;
	/**
	 * These are set by initData according to the flow and passed unchanged to the submit task.
	 */
	private String phoneNumber, key, changeType;
	private String newPassword, confirmPassword;
	private LinearLayout backLayout;
	private LogOutReceiver logOutReceiver;
	/**
	 * The simple class name, used as the log tag.
	 */
	final String tag = this.getClass().getSimpleName();
	private boolean fromSettings;

	private void changePassword(String changeType, String key,
			String password, String phoneNumber) {
		// The task started below runs off the UI thread and dismisses the dialog when it ends;
		// onDestroy dismisses it too.
		progressDialog = CommonProgressDialog.createProgressDialog(this, "正在保存");
		progressDialog.show();
		new Thread(new SubmitPasswordTask(this, key, password, phoneNumber, changeType)).start();
	}

	@SuppressLint("NewApi")
	private void initViews() {
		SelectionMenuBlocker callback = new SelectionMenuBlocker();
		backLayout = (LinearLayout) findViewById(R.id.there_back);
		newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_new_password_confirm);
		newPasswordEdit.setLongClickable(false);//不可粘贴
		submitButton = (Button) findViewById(R.id.btn_change_password);
		submitButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		newPasswordEdit.setCustomSelectionActionModeCallback(callback);
		confirmPasswordEdit.setCustomSelectionActionModeCallback(callback);
	}

	private void initData() {
		teacherId = this.getIntent().getStringExtra("teacherId");
		changeType = this.getIntent().getStringExtra("is_who_to_change_password");
		preferences = this.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// This is shared static state: the address saved under the key address, or an empty
		// string, replaces the current value.
		ServerConfig.serverAddress = preferences.getString("address", "");
		// In the forgot-password flow the phone comes from the intent and the key is the fixed
		// string 0. The first-login flow also takes the phone from the intent but reads the key
		// from preferences.
		if (changeType.equals("is_forget_password_to_change_password")) {
			phoneNumber = this.getIntent().getStringExtra("phoneNumber");
			Log.w(tag, "phoneNumber" + phoneNumber);
			key = "0";
			Log.w(tag, "忘记密码时修改密码");
		} else if (changeType.equals("is_first_login")) {
			phoneNumber = this.getIntent().getStringExtra("phoneNumber");
			Log.w(tag, "phoneNumber" + phoneNumber);
			key = preferences.getString("key", "");
		} else {
			// Any other flow value is treated as a change from settings, where both phone and key
			// come from the saved preferences.
			fromSettings = true;
			phoneNumber = preferences.getString("phoneNumber", "");
			key = preferences.getString("key", "");
		}
	}

	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("logOut");
		Log.i(tag, "接收退出登录广播");
		ChangePasswordActivity.this.registerReceiver(logOutReceiver, filter);
	}

	public boolean checkNetwork(Context context) {
		// The result starts true and turns false only when neither mobile data nor wifi reports a
		// connection; for example, connected wifi with no mobile radio gives true.
		boolean netState = true;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 判断移动数据是否打开
		NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 判断wifi是否打开
		// 设备可能没有移动数据或wifi，此时对应信息为null
		if (!(mobileInfo != null && mobileInfo.isConnected()) && !(wifiInfo != null && wifiInfo.isConnected())) {
			netState = false;
			ToastUtil.showToast(context, "网络异常");
		}
		return netState;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.there_back:
			finish();
			break;
		case R.id.btn_change_password:// 提交密码修改
			newPassword = newPasswordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			String passwordRegex = "^[a-zA-Z0-9]+$";//仅数字和字母
			Pattern pattern = Pattern.compile(passwordRegex);
			Matcher matcher = pattern.matcher(newPassword);
			// The checks run in order and only the first failure is shown: empty, pattern, length
			// under 6, empty confirmation, mismatch, then network. For example, abc12 passes the
			// pattern but stops at the length check, while abc 123 stops at the pattern because of
			// the space.
			if (TextUtils.isEmpty(newPassword)) {
				ToastUtil.showToast(this, "请输入密码");
			} else if (!matcher.matches()) {//密码只能使用数字和英文字母
				ToastUtil.showToast(this, "密码只能使用数字和英文字母");
			} else if (newPassword.length() < 6) {
				ToastUtil.showToast(this, "密码长度不得少于6位");
			} else if (TextUtils.isEmpty(confirmPassword)) {
				ToastUtil.showToast(this, "请输入确认密码");
			} else if (!newPassword.equals(confirmPassword)) {
				ToastUtil.showToast(this, "密码不一致");
			} else if (!checkNetwork(this)) {
				ToastUtil.showToast(this, "网络异常");
			} else {
				// This is reached only when every check passes; it sends the key and phone chosen
				// in initData.
				changePassword(changeType, key, newPassword, phoneNumber);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.setting_change_password);
		initViews();
		initData();
		registerLogOutReceiver();
	}

	@Override
	protected void onDestroy() {
		/**
		 * 关闭对话框
		 */
		super.onDestroy();
		// progressDialog stays null until a submit reaches changePassword, so there may be nothing
		// to dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		/**
		 * 取消广播接收器的注册
		 */
		this.unregisterReceiver(logOutReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
