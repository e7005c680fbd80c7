/*
 * Prepares shared state once per process start. It keeps a static reference to itself and opens
 * the private "pre_default_user" preferences. It starts LoginService and copies the saved
 * "address" into ServerConfig.serverAddress. It then initialises JPush, stores its registration ID
 * under "jpushId", and registers a custom notification layout. When the system reports low memory,
 * it stops LoginService again.
 */
package com.jalsalio.icheck_there;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.jalsalio.icheck_there.utils.LoginService;
import com.jalsalio.icheck_there.utils.ServerConfig;

public class TheApplication extends Application{
	
	//全局单例
	private static TheApplication instance;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private final String logTag =getClass().getSimpleName();
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because the Intent and the getRegistrationID call below pass instance as
		// their Context.
		instance = this;
		prefs = getSharedPreferences("pre_default_user", MODE_PRIVATE);
		editor = prefs.edit();
		//开启登陆服务
		Intent loginServiceIntent = new Intent(instance, LoginService.class);
		startService(loginServiceIntent);
		//获取服务器地址
		ServerConfig.serverAddress = prefs.getString("address", "");
		//初始化极光推送
		JPushInterface.setDebugMode(true);
		// init runs before the registration ID is read below.
		JPushInterface.init(this);
		//获取极光推送ID
		String jpushId = JPushInterface.getRegistrationID(instance);
		// A null or empty ID is stored as "0", so "jpushId" holds a non-empty string after
		// onCreate.
		if (TextUtils.isEmpty(jpushId)) {
			jpushId = "0";
		}
		editor.putString("jpushId", jpushId);
		// commit writes synchronously, so the ID is saved before onCreate goes on.
		editor.commit();
		Log.i(logTag, "registrationId : "+jpushId);
		//设置推送样式
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				this, R.layout.jpush_notifycation_layout, R.id.icon, R.id.title,
				R.id.text);
		builder.statusBarDrawable = R.drawable.here_t_72;
		builder.layoutIconDrawable = R.drawable.logo301;// 设置通知栏显示的图标
		// The layout is registered under builder id 1.
		JPushInterface.setPushNotificationBuilder(1, builder);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		//停止登陆服务
		Intent loginServiceIntent = new Intent(instance, LoginService.class);
		stopService(loginServiceIntent);
	}

}
