/*
 * Shows a small menu with settings, logout and cancel. Every choice finishes this activity, and
 * settings and logout first open SettingActivity or LogOutDialog. Any touch no child view consumes
 * also closes it. A "logOut" broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.LogOutReceiver;

public class MoreDialogActivity extends Activity implements View.OnClickListener {
	private Button settingButton, logoutButton;
	private TextView cancelView;
	private LogOutReceiver logOutReceiver;

	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter logOutFilter = new IntentFilter();
		logOutFilter.addAction("logOut");
		registerReceiver(logOutReceiver, logOutFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_more_dialog);
		settingButton = (Button) findViewById(R.id.more_btn_setting);
		logoutButton = (Button) findViewById(R.id.more_btn_logout);
		cancelView = (TextView) findViewById(R.id.more_tv_cancel);
		settingButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		registerLogOutReceiver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_btn_setting:
			startActivity(new Intent(this, SettingActivity.class));
			MoreDialogActivity.this.finish();
			break;
		case R.id.more_btn_logout:
			// Logout only opens the LogOutDialog screen; nothing is cleared here.
			startActivity(new Intent(this, LogOutDialog.class));
			MoreDialogActivity.this.finish();
			break;
		case R.id.more_tv_cancel:
			MoreDialogActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Closes the menu on touches outside its buttons, meaning any touch no child view
		// consumed.
		MoreDialogActivity.this.finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(logOutReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
