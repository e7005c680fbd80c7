/*
 * Dialog-style activity offering two choices. Reselect simply closes it. Return-to-login
 * broadcasts finish_select_school, which a FinishSelectSchoolReceiver answers by finishing its
 * activity, then opens LoginActivity and closes itself. Touches outside its text views close it,
 * and pause and resume are reported to MobclickAgent analytics.
 */
package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.LoginActivity;

public class SelectSchoolNoSuportDialog extends Activity implements
		OnClickListener {
    private final String tag = getClass().getSimpleName();
    
    private TextView reselectView;
    private TextView loginView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_school_tv_reselect:
			Log.i(tag, "重选");
			//重新选择
			
			//弹到选择界面
		     finish();
		    
			break;
		case R.id.select_school_tv_trturn_login:
	        //发送广播，让选择学校的界面消失
	        Intent intent = new Intent("finish_select_school");
	        sendBroadcast(intent);
	        Intent loginIntent = new Intent(this,LoginActivity.class);
	        startActivity(loginIntent);
	        finish();
	        
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_school_no_suport_dialog);

        reselectView=(TextView)findViewById(R.id.select_school_tv_reselect);
        loginView=(TextView)findViewById(R.id.select_school_tv_trturn_login);
        
        reselectView.setOnClickListener(this);
        loginView.setOnClickListener(this);
	}

	/**
	 * onTouchEvent only sees touches that no child view consumed, so taps on the options still
	 * reach onClick; returning true marks the event handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause and onResume must both report to MobclickAgent so each analytics session is
		// opened and closed.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
