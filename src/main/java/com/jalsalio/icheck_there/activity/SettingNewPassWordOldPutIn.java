/*
 * Checks the user's current password before allowing a change. The typed text, trimmed, is
 * compared with the password kept in the pre_default_user preferences. A match opens
 * ChangePasswordActivity and finishes this screen; a mismatch clears and refocuses the box; empty
 * input only shows a prompt. A logout receiver is held from onCreate to onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * 修改密码：密码校验模块类 输入旧密码
 * 
 */
public class SettingNewPassWordOldPutIn extends BaseSwipeBackActivity implements View.OnClickListener {

	//本类名称
	private final String tag = getClass().getSimpleName();
	
	//下一步按钮
	private Button nextButton;
	//输入密码界面
	private EditText oldPasswordEdit;
	//返回上一层界面
	private LinearLayout backLayout;
	//接收退出广播的
	private LogOutReceiver logOutReceiver;



	/**
	 * 作用：初始化各个组件
	 */
	private void initViews() {
		// 长按禁用复制功能
		SelectionMenuBlocker callback = new SelectionMenuBlocker();
		// 返回、下一步、密码输入框
		backLayout =(LinearLayout) findViewById(R.id.there_back);
		nextButton = (Button) findViewById(R.id.setting_pw_btn_next);
		oldPasswordEdit = (EditText) findViewById(R.id.setting_pw_et_input_pw);
		oldPasswordEdit.setCustomSelectionActionModeCallback(callback);
	}

	/**
	 * 作用：设置条目点击监听器
	 */
	private void setListeners() {
		backLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * 作用：注册退出登录广播
	 */
	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(SettingNewPassWordOldPutIn.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("logOut");
		registerReceiver(logOutReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.there_back:
				//返回用户设置界面
				finish();
				break;
			case R.id.setting_pw_btn_next:
				//完成密码验证
				String oldPassword = oldPasswordEdit.getText().toString().trim();
				SharedPreferences prefs = getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
				//从关联中得到登陆密码
				String password = prefs.getString("userPassword", "");
				if (TextUtils.isEmpty(oldPassword)) {
					ToastUtil.show(SettingNewPassWordOldPutIn.this, "请输入旧密码");
				}else {
					if (oldPassword.equals(password)) {
						Intent intent = new Intent(SettingNewPassWordOldPutIn.this, ChangePasswordActivity.class);
						intent.putExtra("is_who_to_change_password", "CHANGE_PASSWORD");
						intent.putExtra("userId", "CHANGE_PASSWORD");
						startActivity(intent);
						Log.i(tag, "-----------------密码正确");
						// Finishing after startActivity removes this screen from the back stack,
						// so backing out of the next screen does not return to the old-password
						// prompt.
						finish();
					}else{
						// Clearing and refocusing lets the user retype at once without deleting
						// the wrong entry first.
						oldPasswordEdit.setText("");
						oldPasswordEdit.requestFocus();
						ToastUtil.show(SettingNewPassWordOldPutIn.this, "密码错误，请再次输入");
					}
					// The break sits inside the else branch; with empty input, control simply
					// falls out of the switch, which has no later case.
					break;
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_new_password_old_put_in_new);
		initViews();
		setListeners();
		registerLogOutReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logOutReceiver);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics agent can measure how long this page is
		// shown.
		MobclickAgent.onPause(SettingNewPassWordOldPutIn.this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SettingNewPassWordOldPutIn.this);
	}
	
}
