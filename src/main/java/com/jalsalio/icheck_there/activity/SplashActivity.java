/*
 * Splash screen that loads the stored teacher id, password and server address and sets up the
 * analytics library. After a 2000 ms delay it runs SplashTimerTask on a Timer thread. The task and
 * SplashHandler both receive this activity, and the handler is kept in a field so onDestroy can
 * drop its pending messages. onPause and onResume report to both the analytics and push libraries.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.Timer;

public class SplashActivity extends InstrumentedActivity {

    private SharedPreferences prefs;
    String teacherId, password;
    Handler handler;
    final String logTag = this.getClass().getSimpleName();

    private void initSettings() {
        prefs = getSharedPreferences("pre_default_user",
                Context.MODE_PRIVATE);

        teacherId = prefs.getString("teacherId", "");
        password = prefs.getString("userPassword", "");
        // Encryption of analytics data is switched on before any other analytics call in onCreate.
        AnalyticsConfig.enableEncrypt(true);
        ServerConfig.serverAddress = prefs.getString("address", "");
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = mgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = mgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A device without a mobile radio (or Wi-Fi) has no info for that type.
        if ((mobileNetInfo != null && mobileNetInfo.isConnected())
                || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        initSettings();
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setCatchUncaughtExceptions(true);
        handler = new SplashHandler(this);

        Timer timer = new Timer();
        // The task runs on the Timer's own background thread after 2 seconds, not on the main
        // thread.
        timer.schedule(new SplashTimerTask(this), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }
}
