/*
 * Background service that, on creation, loads the stored server address into ServerConfig, creates
 * a LoginResultHandler and registers a NetworkChangeReceiver for connectivity changes; it
 * unregisters that receiver in onDestroy. It also offers checks for whether the app's task is in
 * front and whether a network is connected.
 */
package com.jalsalio.icheck_there.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * 登陆后后台运行的服务
 *
 */
public class LoginService extends Service {
	
	
	 final String tag = getClass().getSimpleName();
	 Handler handler;
	 SharedPreferences prefs;
	 SharedPreferences.Editor editor;
	
	String teacherId;
    String userPassword;
    String jpushId;
    
    boolean connectionError=false;
	public static boolean networkWasAvailable = true;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns no binder, so bindService callers get no interface to this service.
		return null;
	}
	
	
	
	//注册和取消注册 网络广播
	private void registerConnectivityReceiver() {
	        IntentFilter filter = new IntentFilter();
	        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	        registerReceiver(connectivityReceiver, filter);
	    }
	 /**
	  * Built with this service during field initialization, before onCreate registers it; the same
	  * instance must be passed to unregisterReceiver in onDestroy.
	  */
	 private BroadcastReceiver connectivityReceiver 
	 		= new NetworkChangeReceiver(this);
	    
	    /**
	     * 检查app是不是在前台
	     */
	    final boolean isAppForeground() {
	        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        // Only the top task is fetched, and the app counts as foreground when that task's top
	        // activity belongs to this package. get(0) assumes the list is not empty.
	        List < ActivityManager.RunningTaskInfo > tasksInfo = activityManager.getRunningTasks(1);
	        String packageName = tasksInfo.get(0).topActivity.getPackageName();
	        
	        if (!TextUtils.isEmpty(packageName) && packageName.equals(this.getPackageName()))
	        	return true;
	        return false;
	    }
	    
	    
/**
 * 检查是否有网络
 */
public boolean isNetworkAvailable(Context context) {
	ConnectivityManager connectivityManager=(ConnectivityManager)
	context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
    // A network must be both available and connected; otherwise a toast is shown as a side effect
    // and false is returned.
    if (activeNetworkInfo!=null&&activeNetworkInfo.isAvailable()
    		&&activeNetworkInfo.isConnected()) {
		return true;
	}else{
		ToastUtil.showToast(LoginService.this, "网络异常");
		return false;
	}	
    
 }
	
	
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
        prefs=getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        editor =prefs.edit();
		//设置服务器路径
        ServerConfig.serverAddress=prefs.getString("address", "");
		
		
        handler = new LoginResultHandler(LoginService.this);
        registerConnectivityReceiver();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectivityReceiver);
		Log.w(tag, "注销检测网络服务");
	}
}
