/*
 * Runs the teacher's home screen: it shows the stored course list, opens the statistics, leave and
 * menu screens, and keeps the session valid in the background. onCreate calls its steps in a fixed
 * order: views, listeners, course list, then login intent, then four broadcast receivers.
 * readLoginIntent decides by the "is_who_to_mainactivity" extra whether to log in again with saved
 * credentials (MainLoginTask on a worker thread, answered through handleUserInfo) or to save the
 * credentials handed over by the login screens. State is shared through the "pre_default_user"
 * preferences, which LoginActivity writes too. onResume refreshes the highlighted course from
 * those preferences whenever the screen comes back.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.adapter.TeacherCourseAdapter;
import com.jalsalio.icheck_there.database.DatabaseHelper;
import com.jalsalio.icheck_there.database.TeacherCourseDao;
import com.jalsalio.icheck_there.entity.AppSession;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.LoginConflictDialog;
import com.jalsalio.icheck_there.utils.LoginSession;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 *
 */
public class MainActivity extends InstrumentedActivity implements
		View.OnClickListener {

	private LinearLayout moreLayout;// 点击右上角弹出更多
	private ImageView moreImage;// 更多右侧加号

	private ListView courseListView;// 课程列表
	private Button signCountButton;// 考勤统计
	private Button askForLeaveButton;// 请假列表

	/**
	 * A raw list of AppSession objects. The same instance is passed to the adapter, filled by
	 * loadTeacherCourses and read by onClick.
	 */
	ArrayList courseList; // 用来保存课程列表
	TeacherCourseAdapter courseAdapter;
	SharedPreferences userPreferences; // 用保存用户数据
	private SharedPreferences.Editor preferencesEditor;
	String teacherId;
	String teacherPassword;
	String courseId;
	boolean statusFlag;
	String jpushId;

	/**
	 * Static, so it holds the last userId read from preferences across instances.
	 * loadTeacherCourses uses it to query the DAO.
	 */
	private static String currentUserId;// 获取登陆用户的ID
	public boolean loggedIn;

	SharedPreferences sessionPreferences;
	private LogOutReceiver logOutReceiver; // 注销广播
	private MainSigningReceiver mainBroadcastReceiver;// 主界面的广播接收器
	private NetStateReceiver connectivityReceiver;// 网络状态变化广播
	private JpushRegistrationReceiver jpushEmptyReceiver;

	/**
	 * 0 until the first onResume finishes, then 1. This lets onResume skip the preference refresh
	 * on the first resume after onCreate.
	 */
	int resumeState;

	final String logTag = getClass().getSimpleName();
	/**
	 * Starting at 0 means the first back press always counts as "too long ago", because the
	 * current time is far past zero.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Passed to UmengUpdateAgent as the update UI style.
	 */
	private final int defaultMode = 0;
	private final int activeMode = 1;

	String loginResult = null;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		courseListView = (ListView) findViewById(R.id.main_lv_course);
		signCountButton = (Button) findViewById(R.id.main_btn_sign_count);
		askForLeaveButton = (Button) findViewById(R.id.main_btn_ask_for_leave);
		moreLayout = (LinearLayout) findViewById(R.id.main_ll_more);
		moreImage = (ImageView) findViewById(R.id.main_img_more);
		// 以下是与友盟有关的设置
		UmengUpdateAgent.setDefault();
		// The update check may run on any network and does not pop up its own prompt. The
		// listeners set below handle the results instead.
		UmengUpdateAgent.setUpdateUIStyle(defaultMode);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);

		UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		UmengUpdateAgent.setDownloadListener(new UmengUpdateCallback(this));
	}

	/**
	 * Only the three codes below have any effect; other codes leave preferences untouched. On
	 * success the stored credentials are refreshed so the next launch can log in again.
	 */
	void handleUserInfo(String responseStr) throws JSONException {
		JSONObject response = new JSONObject(responseStr);
		int statusCode = response.getInt("statusCode");
		switch (statusCode) {
		case 10001:
			String userId = response.getString("userId");
			String key = response.getString("key");
			String nickName = response.getString("nickName");
			String realName = response.getString("realName");
			String userType = response.getString("userType");
			String phoneNumber = response.getString("phoneNumber");
			preferencesEditor.putString("userId", userId);
			preferencesEditor.putString("realName", realName);
			preferencesEditor.putString("nickName", nickName);
			preferencesEditor.putString("userType", userType);
			preferencesEditor.putString("key", key);
			preferencesEditor.putString("phoneNumber", phoneNumber);
			preferencesEditor.putString("teacherId", teacherId);
			preferencesEditor.putString("userPassword", teacherPassword);
			preferencesEditor.commit();

			// Process-wide login flag, also set by LoginActivity on success.
			LoginSession.loggedIn = true;
			Log.w(logTag, "主界面登录成功");
			break;
		case 10002:// 用户不存在
			// 清除保存的账号密码，不再用它自动登录
			preferencesEditor.putString("teacherId", "");
			preferencesEditor.putString("userPassword", "");
			preferencesEditor.commit();
			ToastUtil.showToast(this, "用户不存在");
			// On a rejected account the screen closes and the login form opens. The cleared ID and
			// password mean the next launch's auto-login sends empty credentials instead of the
			// rejected ones.
			finish();// 关闭当前activity
			startActivity(new Intent(this, LoginActivity.class));
			Log.w(logTag, "用户名不存在，主界面启动");
			break;
		case 10003:// 密码错误
			preferencesEditor.putString("teacherId", "");
			preferencesEditor.putString("userPassword", "");
			preferencesEditor.commit();
			ToastUtil.showToast(this, "密码错误");
			finish();// 关闭当前activity
			startActivity(new Intent(this, LoginActivity.class));
			Log.w(logTag, "密码错误，主界面启动");
			break;
		}
	}

	/*
	 * This method is used for login
	 */
	final void loginInBackground(String teacherId, String password,
			String registrationId) {
		// The network call runs on a new thread so it does not block onCreate. MainLoginTask
		// receives this activity along with the credentials.
		new Thread(new MainLoginTask(this, teacherId,
				password, registrationId)).start();
	}

	/**
	 * Returns JSON with "mac" and "device_id" keys. It returns null if any step throws, for
	 * example when a system service is unavailable.
	 */
	public static String buildDeviceInfo(Context context) {
		String deviceInfo = null;
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceId = tm.getDeviceId();
			// MAC地址
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wm.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			// 设备ID优先，其次MAC地址，最后ANDROID_ID
			if (TextUtils.isEmpty(deviceId)) {
				// Fallback order: telephony device ID, then Wi-Fi MAC, then ANDROID_ID. For
				// example, a Wi-Fi-only tablet with no device ID reports its MAC.
				deviceId = mac;
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", deviceId);
			deviceInfo = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceInfo;
	}

	/**
	 * 绑定监听
	 */
	private void setListeners() {
		signCountButton.setOnClickListener(this);
		askForLeaveButton.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
	}

	/**
	 * Must run after initViews, because it attaches the adapter to courseList.
	 */
	private void initCourseList() {
		resumeState = 0;
		// 获取用户信息
		sessionPreferences = getSharedPreferences(
				"pre_default_user", Context.MODE_PRIVATE);
		currentUserId = sessionPreferences.getString("userId", "");
		courseId = sessionPreferences.getString("courseId", "");
		Log.i(logTag, "------------------当前用户user_id：" + currentUserId);
		// loadTeacherCourses begins by clearing courseList, so the list has to exist before that
		// call.
		courseList = new ArrayList();
		courseList = loadTeacherCourses();
		// The null check does not change anything, because loadTeacherCourses always returns the
		// non-null courseList it filled.
		if (courseList == null) {
			courseList = new ArrayList();
		}
		courseAdapter = new TeacherCourseAdapter(this, courseList, courseId);
		courseListView.setAdapter(courseAdapter);
		courseListView.setOnItemClickListener(new MainCourseItemClickListener(this));
	}

	/*
	 * 获取教师课程
	 */
	private ArrayList loadTeacherCourses() {
		// Clearing and refilling the same list keeps the adapter's reference valid instead of
		// swapping in a new list.
		courseList.clear();
		TeacherCourseDao teacherCourseStore = new TeacherCourseDao();
		ArrayList teacherCourseList = teacherCourseStore.getTeacherCourseList(
				this, currentUserId);
		if (teacherCourseList != null && teacherCourseList.size() > 0) {
			int courseNum = teacherCourseList.size();
			Log.i(logTag, "--------------------courseListSize:" + courseNum);
			Iterator it = teacherCourseList.iterator();
			while (it.hasNext()) {
				AppSession course = (AppSession) it.next();
				// Courses with an empty name are dropped. The list can therefore be shorter than
				// the DAO's result: 5 rows with 1 unnamed give 4 items.
				if (!TextUtils.isEmpty(course.courseName)) {
					courseList.add(course);
				}
			}
		}
		Log.i(logTag, "--------------teacherCourseList.size:"
				+ courseList.size());
		return courseList;
	}

	/**
	 * 实现activity监听后退键
	 */
	@Override
	public void onBackPressed() {
		Log.i(logTag, "------------------onBackPressed()");
		handleBackPress();
	}

	/*
	 * 2秒钟之内连按两次back才退出程序
	 */
	private void handleBackPress() {
		long curTime = System.currentTimeMillis();
		long elapsedTime = curTime - lastBackPressTime;
		// Example: a press at t=10,000 ms with the last at 7,000 gives 3,000 > 2000, so a toast is
		// shown and the time recorded. A second press at 11,500 gives 1,500, so the app exits.
		if (elapsedTime > 2000) {
			ToastUtil.showToast(getApplicationContext(), "再按一次退出Here签到");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
			// The shared database helper is closed only on this exit path, not in onDestroy.
			DatabaseHelper.close();
			super.onBackPressed();
		}
	}

	/**
	 * 登录主界面数据读取
	 */
	private void readLoginIntent() {
		// Sets up preferencesEditor, which handleUserInfo relies on later.
		userPreferences = this.getSharedPreferences(
				"pre_default_user", Context.MODE_PRIVATE);
		preferencesEditor = userPreferences.edit();
		// 读取配置服务器信息参数
		ServerConfig.serverAddress = userPreferences.getString(
				"address", "");
		// 获取推送ID
		jpushId = userPreferences.getString("jpushId", "0");
		Log.i(logTag, "registrationId : " + jpushId);

		String is_who_to_main = getIntent().getStringExtra("is_who_to_mainactivity");
		// The extra marks where the user came from. Splash means auto-login with saved
		// credentials, the login screens mean save what they passed, and anything else shows the
		// login-conflict dialog.
		if(is_who_to_main.equals("is_splash_to_mainactivity"))
		{
			// A stored "0" means LoginActivity had no push ID. JPush is asked again, and "0" is
			// kept if it still has none.
			if (jpushId.equals("0")) {
				jpushId = JPushInterface.getRegistrationID(this);
				if (TextUtils.isEmpty(jpushId)) {
					jpushId = "0";
					Log.i(logTag, "获取推送ID失败");
				}
			}
			teacherId = userPreferences.getString("teacherId", "");
			teacherPassword = userPreferences.getString("userPassword", "");
			loggedIn = getIntent().getExtras().getBoolean("isLogin");
			// Offline, no login is attempted, and isNetworkAvailable shows its own "网络异常" toast.
			if (isNetworkAvailable(this)) {
				try {
					loginInBackground(teacherId, teacherPassword, jpushId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(is_who_to_main.equals("is_login_to_mainactivity") || is_who_to_main.equals("first_login_activity_to_mainactivity"))
		{
			// Credentials from LoginActivity or FirstLoginActivity are saved so the splash path
			// can reuse them on the next launch.
			loggedIn = getIntent().getExtras().getBoolean("isLogin");
			teacherId = getIntent().getStringExtra("teacherId");
			teacherPassword = getIntent().getStringExtra("userPassword");
			Log.i(logTag, "teacherId" + teacherId);
			// 保存参数
			preferencesEditor.putString("teacherId", teacherId);
			preferencesEditor.putString("userPassword", teacherPassword);
			preferencesEditor.commit();
			Log.w(logTag, "登录页的isLogin：" + loggedIn);

		}else
		{
			Log.i(logTag, "退出登录");
			startActivity(new Intent(this, LoginConflictDialog.class));
		}
	}

	/*
	 * 注册注销广播
	 */
	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("logOut");
		registerReceiver(logOutReceiver, filter);
	}

	private void registerMainReceiver() {
		mainBroadcastReceiver = new MainSigningReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("send_broadcast_to_main");
		registerReceiver(mainBroadcastReceiver, filter);
	}

	private void registerNetworkReceiver() {
		connectivityReceiver = new NetStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}

	private void registerJPushReceiver() {
		jpushEmptyReceiver = new JpushRegistrationReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("jpush_is_empty_for_login");
		registerReceiver(jpushEmptyReceiver, filter);
	}

	/**
	 * Returns false only when both the mobile and the Wi-Fi network are missing or disconnected.
	 * Any caller that gets false also shows a toast.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNetworkInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 设备可能没有移动网络或WiFi模块
		if ((mobileNetworkInfo == null || !mobileNetworkInfo.isConnected())
				&& (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())) {
			ToastUtil.showToast(context, "网络异常");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 界面点击键实现监听效果
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.main_btn_sign_count:
			intent = new Intent(this, SignCountActivity.class);
			// The statistics screen opens on the first course in the list. With no courses it only
			// shows a toast.
			if (courseList.size() == 0) {
				ToastUtil.showToast(this, "用户课程为空");
			} else {
				AppSession course = (AppSession) courseList.get(0);
				intent.putExtra("course_list_size", courseList.size());
				intent.putExtra("courseId", course.courseId);
				intent.putExtra("courseName", course.courseName);
				Log.i(logTag, "--------------courseId:" + course.courseId);
				Log.i(logTag, "--------------courseName:" + course.courseName);
				startActivity(intent);
			}
			break;
		case R.id.main_btn_ask_for_leave:
			intent = new Intent(this, LeaveListActivity.class);
			intent.putExtra("to_leaveactivity", "come_from_the_mainactivity");
			startActivity(intent);
			break;
		case R.id.main_ll_more:
			// The plus icon switches to a cancel icon while the menu is open, and onResume
			// switches it back.
			intent = new Intent(this, MoreDialogActivity.class);
			startActivity(intent);
			// 切换为取消图标
			moreImage
					.setBackgroundResource(R.drawable.teather_setting_icon_cancel);
			break;
		default:
			break;
		}
	}

	/**
	 * 主Activity实现
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Device info is built and logged before super.onCreate, so it only uses this Context's
		// system services.
		Log.e("yue_chou", buildDeviceInfo(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Order matters: views must exist before listeners and the adapter, and readLoginIntent
		// runs after the course list is shown.
		initViews();
		setListeners();
		initCourseList();
		readLoginIntent();
		registerLogOutReceiver();
		registerMainReceiver();
		registerNetworkReceiver();
		registerJPushReceiver();

		// Starts the update check whose listeners were set in initViews.
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each unregister matches one register call in onCreate.
		unregisterReceiver(logOutReceiver);
		unregisterReceiver(mainBroadcastReceiver);
		unregisterReceiver(connectivityReceiver);
		unregisterReceiver(jpushEmptyReceiver);
	}

	/**
	 * 实现onpause()事件的处理
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 实现onresume()事件的处理
	 */
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("---------------onResume");
		MobclickAgent.onResume(this);
		moreImage.setBackgroundResource(R.drawable.teather_setting_icon_add);
		// Offline, the highlighted course is reset to "0". Online, it is reloaded from preferences
		// only on resumes after the first, and only if a non-empty courseId is saved.
		if (!isNetworkAvailable(this)) {
			courseId = "0";
			courseAdapter.updateData(courseList, courseId);
		} else if (resumeState != 0) { // 每次从后台回到该页面时更新课程列表
			courseId = sessionPreferences.getString("courseId", "");
			if (!TextUtils.isEmpty(courseId)) {
				courseAdapter.updateData(courseList, courseId);
			}
		}
		// Set last, so the first call after onCreate sees 0 and every later call sees 1.
		resumeState = 1;
	}
}
