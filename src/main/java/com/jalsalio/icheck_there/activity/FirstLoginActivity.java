/*
 * Runs a teacher's first login by phone verification. The teacher id, password and key arrive in
 * the intent; the user enters a phone number and asks for a code, then submits the code. Each
 * request runs on its own background thread (GetCodeTask, then FirstLoginVerifyCodeTask) while a
 * progress dialog is shown. An SMS receiver built with VerifyCodeHandler and a countdown task with
 * FirstLoginCountdownHandler run alongside. The number must be requested first, because
 * verification sends the phoneNumber stored when a request passed validation.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.SmsReceiver;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * 第一次登陆界面
 * 
 *
 */
public class FirstLoginActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	final String TAG = this.getClass().getSimpleName();

	/* 头部返回标签 */
	private LinearLayout backLayout;
	/* 手机号 */
	private EditText phoneEdit;
	/* 验证码 */
	EditText codeEdit;
	private Button verifyButton;// 验证按钮
	// 教师id和密码
	String teacherId, userPassword;

	/* 关键字验证 */
	private String verifyKey;
	/* sharedPreferences */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/* 获取验证码按钮 */
	Button getCodeButton;
	/**
	 * Set only after the entered number passes the pattern and network checks; it is null before
	 * that, and verifyCode sends whatever it holds.
	 */
	private String phoneNumber;// 手机号
	/* 退出登陆的广播接收者 */
	private LogOutReceiver logOutReceiver;

	/* 验证用的dialog */
	Dialog phoneDialog, codeDialog;

	/* 验证码的接收者 */
	private SmsReceiver smsReceiver;
	/* handler */
	private Handler smsHandler;
	/* 计时器 */
	FirstLoginCountdownHandler timerHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_login);

		bindViews();
		bindClicks();

		/* 获取教师id和密码 */
		teacherId = getIntent().getStringExtra("teacherId");
		userPassword = getIntent().getStringExtra("userPassword");

		prefs = this.getSharedPreferences("pre_default_user",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// serverAddress is static, so any class reading ServerConfig.serverAddress sees the value
		// set here.
		ServerConfig.serverAddress = prefs.getString("address", "");

		Log.w(TAG, "teacherId" + teacherId);

		// Passed unchanged to both the code request and the code verification.
		verifyKey = getIntent().getStringExtra("key");
		// 广播接收退出登陆的广播接收者
		registerLogOutReceiver();
		// 倒计时的handler
		timerHandler = new FirstLoginCountdownHandler(FirstLoginActivity.this);
		// handler
		smsHandler = new VerifyCodeHandler(this);

		// 短信验证的广播接收者
		registerSmsReceiver();

		// 创建验证dialog样式
		codeDialog = CommonProgressDialog.createProgressDialog(this, "验证验证码");
		// Both dialogs are created up front; requestCode and verifyCode re-create one only if it
		// is null.
		phoneDialog = CommonProgressDialog.createProgressDialog(this, "验证手机号码");

	}

	private void bindViews() {

		// 禁用拷贝功能
		SelectionMenuBlocker blocker = new SelectionMenuBlocker();
		// 返回标签
		backLayout = (LinearLayout) findViewById(R.id.there_back);

		// 手机号
		phoneEdit = (EditText) findViewById(R.id.first_login_et_tele);
		// 验证码
		codeEdit = (EditText) findViewById(R.id.first_login_et_validation_number);
		codeEdit.setEnabled(false);
		phoneEdit.setCustomSelectionActionModeCallback(blocker);
		codeEdit.setCustomSelectionActionModeCallback(blocker);
		// 验证按钮
		verifyButton = (Button) findViewById(R.id.first_login_btn_validation);

		// 获取验证码按钮
		getCodeButton = (Button) findViewById(R.id.first_login_btn_submit);

	}

	/**
	 * 注册短息接收者，自动解析获取验证码
	 */
	private void registerSmsReceiver() {
		smsReceiver = new SmsReceiver(smsHandler);
		// 注册广播接收者
		IntentFilter smsFilter = new IntentFilter();
		// 拦截广播地址
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// 设置最大优先级
		smsFilter.setPriority(Integer.MAX_VALUE);
		// Registered at runtime, so it receives messages only while this activity lives; onDestroy
		// unregisters it.
		registerReceiver(smsReceiver, smsFilter);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindClicks() {
		// 返回点击
		backLayout.setOnClickListener(this);
		// 验证验证码
		verifyButton.setOnClickListener(this);
		// 获取验证码
		getCodeButton.setOnClickListener(this);
	}

	/**
	 * 开始计时
	 */
	final void startTimer() {
		// Each call starts a separate thread that runs FirstLoginCountdownTask.
		new Thread(new FirstLoginCountdownTask(this)).start();
	}

	/**
	 * 注册接受教师退出登陆的广播接收者
	 */
	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(FirstLoginActivity.this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("logOut");
		// 注册广播
		Log.i(TAG, "注册接收退出登陆广播");
		registerReceiver(logOutReceiver, intentFilter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 点击返回
		case R.id.there_back:
			this.finish();
			break;

		// 获取验证码
		case R.id.first_login_btn_submit:
			/* 获取输入的手机号 */
			String number = phoneEdit.getText().toString();

			Log.w(TAG, "点击获取验证码");

			if (TextUtils.isEmpty(number)) {
				ToastUtil.show(FirstLoginActivity.this,
						"请输入手机号码");
				break;
			}

			// matches() tests the whole string: exactly 11 digits starting with 1. For example,
			// 12345678901 matches, but 2345678901 or 123-4567-8901 does not.
			boolean validNumber = Pattern.compile("(1[0-9]{10})")
					.matcher(number).matches();

			if (validNumber) {
				if (HttpUtils.isNetworkConnected(FirstLoginActivity.this)) {
					phoneNumber = number;
					Log.e(TAG, "手机号码"+phoneNumber);
					requestCode(phoneNumber, verifyKey);
				} else {
					ToastUtil.show(FirstLoginActivity.this, "网络异常，无法获取验证码");
				}

			} else {
				ToastUtil.show(FirstLoginActivity.this,
						"输入的手机号码不正确");
				// An invalid number also clears the field.
				phoneEdit.setText("");
			}
			break;

		// 点击验证按钮
		case R.id.first_login_btn_validation:
			Log.w(TAG, "点击验证");

			String verifyCodeStr = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(verifyCodeStr)) {
				ToastUtil.show(FirstLoginActivity.this, "请输入验证码");
				break;
			}
			Log.e(TAG, "使用的是容联");
			// Uses the phoneNumber saved by the last accepted request, not the text currently in
			// the phone field.
			verifyCode(phoneNumber, verifyCodeStr, verifyKey);

			break;
		}

	}

	/**
	 * 向教师登陆系统请求验证码
	 * 
	 * @param phone
	 *            合法的手机号码
	 * @param key
	 *            关键词
	 */
	private void requestCode(String phone, String key) {
		if (phoneDialog == null) {
			phoneDialog = CommonProgressDialog.createProgressDialog(this, "验证手机号码");
		}
		// Shown on the UI thread before the request thread starts.
		phoneDialog.show();
		new Thread(new GetCodeTask(this, key, phone)).start();

	}

	/**
	 * 验证验证码是否合法
	 * 
	 * @param phone
	 *            合法手机号码
	 * @param verifyCodeStr
	 *            验证码
	 * @param key
	 *            关键词
	 */
	private void verifyCode(String phone, String verifyCodeStr, String key) {
		if (codeDialog == null) {
			codeDialog = CommonProgressDialog.createProgressDialog(this, "验证验证码");
		}
		codeDialog.show();
		// 启动验证码合法验证线程
		new Thread(
				new FirstLoginVerifyCodeTask(this, phone, verifyCodeStr, key))
				.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/* 解除广播接收者 */
		unregisterReceiver(logOutReceiver);
		unregisterReceiver(smsReceiver);

		if (timerHandler != null) {
			// removeCallbacksAndMessages(null) drops every pending message and runnable, so none
			// runs after the activity is destroyed.
			timerHandler.removeCallbacksAndMessages(null);
			timerHandler = null;
		}

		if (smsHandler != null) {
			smsHandler.removeCallbacksAndMessages(null);
			smsHandler = null;
		}
		// Dismissing here avoids a leaked window when the activity is destroyed while a dialog is
		// showing.
		if (phoneDialog != null) {
			phoneDialog.dismiss();
		}
		if (codeDialog != null) {
			codeDialog.dismiss();
		}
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
