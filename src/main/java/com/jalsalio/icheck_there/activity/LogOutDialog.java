/*
 * Asks the user to confirm logout on a screen whose layout is logout_dialog. Confirming clears the
 * saved teacher id and password and broadcasts "logOut". It then clears the JPush alias, stops
 * push, opens LoginActivity and finishes. With a network connection it also starts LogoutTask on a
 * worker thread. Cancel, or any touch that no view consumes, just closes the screen.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.TagAliasLogger;

public class LogOutDialog extends Activity implements View.OnClickListener {
    private TextView confirmView;
    private TextView cancelView;
    SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    final String tag = getClass().getSimpleName();
    
    private void logoutRemotely() {
        new Thread(new LogoutTask(LogOutDialog.this)).start();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_tv_confirmation:
                Log.i(tag, "确认");
                if (HttpUtils.isNetworkAvailable(LogOutDialog.this)) {
                    editor.putString("teacherId", "");
                    editor.putString("userPassword", "");
                    // commit writes synchronously, so the cleared values are saved before the
                    // broadcast goes out.
                    editor.commit();
                    // Received by screens that registered a LogOutReceiver for "logOut".
                    sendBroadcast(new Intent("logOut"));
                    JPushInterface.setAlias(LogOutDialog.this, "", new TagAliasLogger());
                    JPushInterface.stopPush(getApplicationContext());
                    // notify server
                    logoutRemotely();
                    startActivity(new Intent(LogOutDialog.this, LoginActivity.class));
                    LogOutDialog.this.finish();
                } else {// no network: log out locally only
                    // Same steps as the online branch, except for the server call.
                    Log.i(tag, "无网退出");
                    editor.putString("teacherId", "");
                    editor.putString("userPassword", "");
                    editor.commit();
                    sendBroadcast(new Intent("logOut"));
                    JPushInterface.setAlias(LogOutDialog.this, "", new TagAliasLogger());
                    JPushInterface.stopPush(getApplicationContext());
                    startActivity(new Intent(LogOutDialog.this, LoginActivity.class));
                    LogOutDialog.this.finish();
                }
                break;
            case R.id.logout_tv_cancelss:
                LogOutDialog.this.finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_dialog);
        confirmView = (TextView) findViewById(R.id.logout_tv_confirmation);
        cancelView = (TextView) findViewById(R.id.logout_tv_cancelss);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        prefs = getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        editor = prefs.edit();
        ServerConfig.serverAddress = prefs.getString("address", "");
        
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
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogOutDialog.this.finish();
        return true;
    }
}
