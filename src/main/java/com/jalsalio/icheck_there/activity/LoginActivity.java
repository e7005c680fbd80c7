/*
 * Drives the teacher sign-in screen: it checks the typed ID and password, starts a background
 * login task, and turns the server's JSON reply into saved user data, push-service registration
 * and the next screen. onClick validates input and stores the JPush registration ID, then
 * startLogin shows a progress dialog and starts LoginTask on a new thread. handleLoginResponse
 * branches on statusCode. On success it writes the teacher record, the course list and the
 * "pre_default_user" preferences, then opens either FirstLoginActivity or MainActivity. onCreate
 * must run first, because it creates the DAO, the preferences editor and the views that the other
 * methods use.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.TeacherCourseDao;
import com.jalsalio.icheck_there.database.TeacherInfoDao;
import com.jalsalio.icheck_there.entity.AppSession;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.LoginSession;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.TagAliasLogger;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText teacherIdEdit;
	private EditText passwordEdit;
	private TextView forgetPasswordView;
	private TextView selectSchoolView;
	private TextView schoolNameView;
	private Button loginButton;//登陆按钮

	/**
	 * These are static, so they are shared by every LoginActivity instance. They keep the last
	 * successful login's values after this screen is destroyed.
	 */
	private static String userId;
	private static String accessKey;
	private static String loginTag;
	private static String phoneNumber;

	/**
	 * Opened in onCreate on the "pre_default_user" file. MainActivity reads the same file, which
	 * is how the saved login values reach it.
	 */
	private SharedPreferences preferences;//保存参数
	private SharedPreferences.Editor preferencesEditor;

	private String teacherId;
	private String password;
	final String className = getClass().getSimpleName();
	private TagAliasLogger jpushAliasCallback;

	private TeacherInfoDao userInfoStore;

	/**
	 * Created afresh by each startLogin call. Every handled statusCode dismisses it, and onDestroy
	 * dismisses it if it is still open.
	 */
	Dialog progressDialog;
	private LoginFinishReceiver firstLoginReceiver;

	String loginResponse = null;

	/**
	 * 获取绑定控件
	 */
	private void initViews() {
		teacherIdEdit = (EditText) findViewById(R.id.login_et_teacher_id);
		passwordEdit = (EditText) findViewById(R.id.login_et_password);
		forgetPasswordView = (TextView) findViewById(R.id.login_tv_forget_password);
		loginButton = (Button) findViewById(R.id.login_btn_login);
		selectSchoolView = (TextView) findViewById(R.id.login_tv_select_school);
		schoolNameView = (TextView) findViewById(R.id.login_tv_school);
	}

	/**
	 * Shows the dialog before starting the thread, so the user sees progress while the network
	 * call runs off the UI thread. LoginTask receives this activity along with the credentials and
	 * push ID.
	 */
	private void startLogin(String teacherId, String password,
			String registrationId) {
		progressDialog = CommonProgressDialog.createProgressDialog(this,
				"正在登录中...");
		progressDialog.show();
		new Thread(new LoginTask(this, teacherId,
				password, registrationId)).start();
	}

	/**
	 * 绑定监听
	 */
	private void setListeners() {
		forgetPasswordView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		selectSchoolView.setOnClickListener(this);
	}

	/**
	 * Listens for the "finish_first_login" broadcast. This matters because the first-login path
	 * leaves this activity open. onDestroy unregisters it.
	 */
	private void registerFirstLoginReceiver() {
		firstLoginReceiver = new LoginFinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_first_login");
		registerReceiver(firstLoginReceiver, filter);
	}

	/**
	 * Each getString throws JSONException if its key is missing, and the exception goes to the
	 * caller. Status codes other than the five handled here do nothing.
	 */
	public void handleLoginResponse(String responseStr)
			throws JSONException {
		JSONObject response = new JSONObject(responseStr);
		int statusCode = response.getInt("statusCode");
		switch (statusCode) {
		case 0:
			ToastUtil.showToast(this, "信息验证失败，请重新进入应用或重新登录");
			progressDialog.dismiss();
			break;
		case 1:
			ToastUtil.showToast(this, "请求异常");
			progressDialog.dismiss();
			break;
		case 10001:// 登录成功
			userId = response.getString("userId");
			accessKey = response.getString("key");
			String nickName = response.getString("nickName");
			String realName = response.getString("realName");
			String userType = response.getString("userType");
			phoneNumber = response.getString("phoneNumber");
			loginTag = response.getString("logTag");
			String schoolName = response.getString("schoolName");
			String department = response.getString("department");
			String signature = response.getString("signature");
			String sex = response.getString("sex");

			// Stores the profile fields through TeacherInfoDao, keyed by the userId just read from
			// the reply.
			userInfoStore.saveTeacherInfo(LoginActivity.this, userId,
					schoolName, department, sex, signature, realName,
					phoneNumber);

			Log.w(className, "logTag" + loginTag);

			// These keys ("userId", "key", "logTag" and the others) are the ones MainActivity and
			// later screens read back from "pre_default_user".
			preferencesEditor.putString("userId", userId);
			preferencesEditor.putString("realName", realName);
			preferencesEditor.putString("nickName", nickName);
			preferencesEditor.putString("userType", userType);
			preferencesEditor.putString("key", accessKey);
			preferencesEditor.putString("phoneNumber", phoneNumber);
			preferencesEditor.putString("logTag", loginTag);
			preferencesEditor.commit();
			// 设置JPush别名
			JPushInterface.resumePush(getApplicationContext()); // 恢复推送
			// The alias is the userId with a "T" prefix; for example, userId 42 becomes alias
			// "T42".
			JPushInterface.setAlias(this, "T" + userId, jpushAliasCallback);
			// 获取用户课程
			String courseListText = response.getString("courseList");
			Log.e(className, "---jundgeIsEmpty : " + courseListText);
			// The server sends the string "0" instead of a JSON array when the teacher has no
			// courses. Any other value is parsed as an array.
			if (!courseListText.equals("0")) {
				JSONArray courseInfo = new JSONArray(
						response.getString("courseList"));
				int courseNum = courseInfo.length();
				ArrayList<AppSession> courseList = new ArrayList<AppSession>();
				Set<String> tagSet = new HashSet<String>();
				for (int i = 0; i < courseNum; i++) {
					AppSession course = new AppSession();
					JSONObject courseObject = courseInfo.getJSONObject(i);
					// courseId arrives as an int and is stored as a string, so the same value can
					// serve both as the DAO key and as a JPush tag.
					course.courseId = String.valueOf(courseObject
							.getInt("courseId"));
					course.courseName = courseObject.getString("courseName");
					courseList.add(course);
					tagSet.add(course.courseId);
				}
				Log.i(className, "--------course size is:" + courseList.size());
				new TeacherCourseDao().saveTeacherCourseList(this, courseList,
						userId);
				// Each course ID becomes a push tag. The HashSet removes duplicates if a course
				// appears twice.
				JPushInterface.setTags(this, tagSet, jpushAliasCallback);
			} else {
				ToastUtil.showToast(this, "你没有正在教学的课程");
			}
			Log.i(className, "teacherId" + teacherId);
			// ----------保存登录状态-------------//
			LoginSession.loggedIn = true;
			// A logTag of "0" marks a first login, which goes to FirstLoginActivity and carries
			// the access key. This activity stays open in that case. Any other value goes straight
			// to MainActivity, and this screen finishes.
			if (loginTag.equals("0")) {
				Intent loginIntent = new Intent(LoginActivity.this,
						FirstLoginActivity.class);
				loginIntent.putExtra("teacherId", teacherId);
				loginIntent.putExtra("userPassword", password);
				loginIntent.putExtra("key", accessKey);
				startActivity(loginIntent);
			} else {
				Intent loginIntent = new Intent(LoginActivity.this,
						MainActivity.class);
				loginIntent.putExtra("teacherId", teacherId);
				loginIntent.putExtra("userPassword", password);
				// MainActivity.readLoginIntent checks this marker and, on seeing it, saves the
				// passed credentials instead of logging in again.
				loginIntent.putExtra("is_who_to_mainactivity",
						"is_login_to_mainactivity");
				startActivity(loginIntent);
				finish();
			}
			progressDialog.dismiss();
			break;
		case 10002:// 用户不存在
			ToastUtil.showToast(this, "用户不存在");
			progressDialog.dismiss();
			break;
		case 10003:// 密码错误
			ToastUtil.showToast(this, "密码错误");
			progressDialog.dismiss();
			passwordEdit.requestFocus();
			break;
		}
	}

	/*
	 * Catch onClick events
	 */
	@Override
	public void onClick(View v) {
		// Only the three views wired in setListeners reach here.
		switch (v.getId()) {
		case R.id.login_tv_select_school:
			Intent selectSchoolIntent = new Intent(LoginActivity.this,
					ProvinceListActivity.class);
			selectSchoolIntent.putExtra("is_who_to_select_school",
					"is_login_to_select_school");
			startActivity(selectSchoolIntent);
			break;
		case R.id.login_tv_forget_password:
			Intent forgetPasswordIntent = new Intent(LoginActivity.this,
					ForgetPasswordActivity.class);
			startActivity(forgetPasswordIntent);
			break;
		case R.id.login_btn_login:
			// The network check runs before the fields are read, so nothing is validated or stored
			// while offline.
			if (!HttpUtils.isNetworkAvailable(this)) {
				ToastUtil.showToast(this, "网络错误，请检查网络设置...");
				break;
			}
			teacherId = teacherIdEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// The ID is checked before the password, and only the first empty field gets focus and
			// a toast.
			if (TextUtils.isEmpty(teacherId)) {
				teacherIdEdit.requestFocus();
				Log.e("用户名", "请输入用户名");
				ToastUtil.showToast(this, "请输入用户名");
			} else if (TextUtils.isEmpty(password)) {
				passwordEdit.requestFocus();
				Log.e("LoginActivity", "请输入密码");
				ToastUtil.showToast(this, "请输入密码");
			} else {
				// If JPush has not yet produced a registration ID, "0" is sent. MainActivity
				// treats a stored "0" as "ask JPush again".
				String registrationId = "0";
				String jpushRegistrationId = JPushInterface.getRegistrationID(this);
				if (TextUtils.isEmpty(jpushRegistrationId)) {
					Log.i(className, "获取推送id失败");
				} else {
					registrationId = jpushRegistrationId;
				}
				// The push ID is saved before the login starts, so it is kept even if the login
				// later fails.
				preferencesEditor.putString("jpushId", registrationId);
				preferencesEditor.commit();
				Log.i(className, "registrationId : " + registrationId);

				startLogin(teacherId, password, registrationId);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		userInfoStore = new TeacherInfoDao();
		preferences = this.getSharedPreferences(
				"pre_default_user", Context.MODE_PRIVATE);
		// This editor is reused by onClick and handleLoginResponse. The next statement copies the
		// saved "address" (empty if unset) into ServerConfig before any login request can be made.
		preferencesEditor = preferences.edit();
		// 读取配置服务器信息参数
		ServerConfig.serverAddress = preferences
				.getString("address", "");

		// initViews must run before setListeners, which attaches listeners to the views it looks
		// up.
		initViews();
		setListeners();
		registerFirstLoginReceiver();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Balances the registration made in onCreate.
		unregisterReceiver(firstLoginReceiver);
		super.onDestroy();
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

		// Re-read on every resume, so a school name saved while another screen was in front
		// appears here. The fallback text asks the user to choose a school.
		String schoolNameStr = preferences.getString("schoolName",
				"您还没选择学校，请先选择学校");
		schoolNameView.setText(schoolNameStr);
	}
}
