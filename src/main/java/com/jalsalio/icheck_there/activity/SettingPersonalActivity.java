/*
 * Shows the teacher's sex, department, signature and phone number, and lets taps open the editors
 * for them. displayUserInfo reads the database record for the stored userId, decodes the Base64
 * signature and takes the phone number from preferences. It runs once from onCreate and again on
 * every onResume, so changes saved in SettingSex or SettingDepartSignPhone appear when the user
 * returns. The sex row opens only with an active network, and the department row only reports that
 * it cannot be changed. The signature and phone rows open the shared editor with a mode extra.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.UserInfo;
import com.jalsalio.icheck_there.utils.Base64Codec;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.List;

/**
 * 设置界面：完善个人资料界面···，设置性别、院系、签名、手机号
 * 
 */
public class SettingPersonalActivity extends BaseSwipeBackActivity
		implements View.OnClickListener {

	// 本类名称
	private final String tag = getClass().getSimpleName();

	// 保存用户的基本信息
	private SharedPreferences prefs;
	private com.jalsalio.icheck_there.database.TeacherInfoDao userInfoService;
	// 性别、院系、签名、手机号
	private RelativeLayout sexLayout, departmentLayout, signatureLayout,
			phoneLayout;
	// 性别显示
	private TextView sexText;
	//前面的回退
	private LinearLayout backLayout;
	//接收退出登录广播
	private LogOutReceiver logOutReceiver;
	//信息显示
	private TextView departmentText, signatureText, phoneText;
	/**
	 * sex starts as 男 and then holds the last value shown, which is what displayUserInfo falls
	 * back to when a record has no sex.
	 */
	private String userId, key, sex = "男";

	/**
	 * 作用：读取用户信息并显示
	 */
	private void loadPreferences() {
		prefs = getSharedPreferences("pre_default_user", MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		key = prefs.getString("key", "");
		// 从数据库里面读出关联的信息
		displayUserInfo();
	}

	/**
	 * 作用：将新修改的字段显示在屏幕上
	 */
	private void displayUserInfo() {
		List<UserInfo> info = userInfoService
				.getTeacherInfo(SettingPersonalActivity.this, userId);
		// Each matching row overwrites the shown values, so the last row wins; with no rows, the
		// three profile fields keep whatever they showed before.
		for (UserInfo data : info) {
			Log.e(tag, "---- data.getDepartment:" + data.getDepartment());
			Log.e(tag, "---- data.getSignature:" + data.getSignature());
			departmentText.setText(data.getDepartment());
			// 签名
			String signature = data.getSignature();
			try {
				// If decoding throws, the signature text stays as it was rather than showing the
				// raw stored value.
				signature = Base64Codec.decodeString(signature, "utf-8");
				Log.i(tag, "signture" + signature);
				signatureText.setText(signature);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 数据库中存储的性别信息可能为空
			if (!TextUtils.isEmpty(data.getSex())) {
				// Any non-empty value other than 男 is shown as 女.
				if (data.getSex().equals("男")) {
					sex = "男";
				} else {
					sex = "女";
				}
				sexText.setText(sex);
			} else {
				// 为空时显示当前的默认值
				sexText.setText(sex);
			}
		}
		// The phone number comes from preferences rather than the database, so it is shown even
		// when no row is found.
		String phoneNumber = prefs.getString("phoneNumber", "");
		phoneText.setText(phoneNumber);
	}

	/**
	 * 作用：初始化各个组件
	 */
	private void initViews() {
		// 性别、签名、手机号、院系
		sexLayout = (RelativeLayout) findViewById(R.id.setting_rl_sex);
		signatureLayout = (RelativeLayout) findViewById(R.id.setting_rl_signature);
		phoneLayout = (RelativeLayout) findViewById(R.id.setting_rl_phoneNumber);
		departmentLayout = (RelativeLayout) findViewById(R.id.setting_rl_department);
		// 性别、院系、签名、手机号的显示
		sexText = (TextView) findViewById(R.id.setting_tv_sex);
		departmentText = (TextView) findViewById(R.id.tv_department);
		signatureText = (TextView) findViewById(R.id.tv_signature);
		phoneText = (TextView) findViewById(R.id.tv_phoneNumber);

		backLayout = (LinearLayout) findViewById(R.id.there_back);
	}

	/**
	 * 作用：注册退出接收者
	 */
	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("logOut");
		registerReceiver(logOutReceiver, filter);
	}

	/**
	 * 作用：设置条目监听器
	 */
	private void setListeners() {
		// 返回、性别、院系、签名、手机号
		backLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		departmentLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	public boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Uses the active network of any type, unlike the mobile-or-Wi-Fi check in
		// SettingDepartSignPhone.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isAvailable()
				&& networkInfo.isConnected()) {
			return true;
		}

		return false;
	}

	/**
	 * 作用：监听用户点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 返回
		case R.id.there_back:
			finish();
			break;
		// 性别的修改
		case R.id.setting_rl_sex:
			// Only the sex editor is gated on connectivity here; the signature and phone editors
			// check the network themselves when saving.
			if (isNetworkAvailable(SettingPersonalActivity.this)) {
				intent = new Intent(SettingPersonalActivity.this,
						SettingSex.class);
				startActivity(intent);
			} else {
				ToastUtil.show(this, "网络异常");
			}
			break;
		case R.id.setting_rl_department:
			ToastUtil.show(this, "院系信息不能修改");
			break;
		case R.id.setting_rl_signature:
			intent = new Intent(SettingPersonalActivity.this,
					SettingDepartSignPhone.class);
			// These extra values select the mode in SettingDepartSignPhone. setting_phone_number
			// works there because any value other than the department and signature strings means
			// phone mode.
			intent.putExtra("setting_judge_set_what", "setting_signature");
			startActivity(intent);
			break;
		case R.id.setting_rl_phoneNumber:
			intent = new Intent(SettingPersonalActivity.this,
					SettingDepartSignPhone.class);
			intent.putExtra("setting_judge_set_what", "setting_phone_number");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_perfect_personal_data);
		userInfoService = new com.jalsalio.icheck_there.database.TeacherInfoDao();
		initViews();
		setListeners();
		// Runs after initViews because displayUserInfo writes to the text views, and after
		// userInfoService is created because it queries the database.
		loadPreferences();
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
		MobclickAgent.onPause(SettingPersonalActivity.this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SettingPersonalActivity.this);
		// Refreshing here picks up edits made on the child screens; on first start it repeats the
		// load already done in onCreate.
		displayUserInfo();
	}
}
