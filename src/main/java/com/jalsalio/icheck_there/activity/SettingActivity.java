/*
 * Shows the settings menu and routes each tapped row. Back closes the screen; three rows open the
 * profile, old-password and feedback screens; the update row starts a forced check through the
 * Umeng update agent. onCreate lays out the views and configures the agent, then installs the
 * click and update listeners, registers the logout receiver and runs a silent update check. This
 * order means the listeners exist before the first check starts. The logout receiver is held from
 * onCreate to onDestroy, and the analytics agent is told of each pause and resume.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.LogOutReceiver;

/**
 * 设置总界面：完善个人资料、修改密码、检查更新、意见反馈
 * 
 */
public class SettingActivity extends BaseSwipeBackActivity implements View.OnClickListener {

	// 完善资料、修改密码、返回、软件更新、意见反馈
	private LinearLayout perfectDataLayout, changePasswordLayout, backLayout,
			softUpdateLayout, suggestLayout;
	//接收退出登录广播
	private LogOutReceiver logOutReceiver;
	//是否有新版本
	ImageView newVersionImage;

	private void setClickListeners() {
		backLayout.setOnClickListener(this);
		perfectDataLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		softUpdateLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		// 设置更新相关的监听器
		UmengUpdateAgent.setUpdateListener(new UpdateEventListener(this));
		UmengUpdateAgent.setDownloadListener(new UpdateDownloadListener(this));
	}

	/**
	 * 作用：注册退出登录广播接收者
	 */
	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("logOut");
		registerReceiver(logOutReceiver, filter);
	}

	public void initViews() {
		// 完善资料、修改密码、返回、软件更新、意见反馈
		perfectDataLayout = (LinearLayout) findViewById(R.id.ll_perfect_personal_data);
		changePasswordLayout = (LinearLayout) findViewById(R.id.ll_change_password);
		backLayout = (LinearLayout) findViewById(R.id.there_back);
		softUpdateLayout = (LinearLayout) findViewById(R.id.setting_soft_update);
		suggestLayout = (LinearLayout) findViewById(R.id.setting_suggest);
		newVersionImage = (ImageView) findViewById(R.id.iv_have_update);
		// Resets the agent to its defaults before applying these choices: no automatic update
		// popup, and checks allowed on any network, not only Wi-Fi.
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateUIStyle(0);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.there_back:
			finish();
			break;
		case R.id.ll_perfect_personal_data:
			intent = new Intent(this, SettingPersonalActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_change_password:
			// 修改密码
			intent = new Intent(this, SettingNewPassWordOldPutIn.class);
			startActivity(intent);
			break;
		case R.id.setting_soft_update:
			// “检查更新”
			UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
			UmengUpdateAgent.forceUpdate(SettingActivity.this);
			break;
		case R.id.setting_suggest:
			// “意见反馈”
			intent = new Intent(SettingActivity.this, SuggestActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_personal);
		initViews();
		setClickListeners();
		registerLogOutReceiver();
		UmengUpdateAgent.update(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logOutReceiver);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(SettingActivity.this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SettingActivity.this);
	}
}
