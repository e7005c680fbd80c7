/*
 * Runs a reset-by-phone flow: the user enters a phone number, asks for an SMS code, then submits
 * that code for checking. Each network step first checks connectivity, shows a progress dialog and
 * hands the work to a task on a new thread. The task is given this activity so it can reach the
 * activity's fields. The number accepted on the code request is kept in phoneNumber and reused by
 * the verify step. Receivers for the "logOut" broadcast and for incoming SMS are registered in
 * onCreate and unregistered in onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.SmsReceiver;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    
    private EditText phoneEdit;
    EditText codeEdit;
    private Button okButton;
    private LinearLayout backLayout;
    Button validationButton;
    /**
     * Built in onCreate. onDestroy drops its pending messages and sets it to null.
     */
    ForgetPasswordCountdownHandler countdownHandler;
    private SharedPreferences prefs;
    private LogOutReceiver logOutReceiver;
    private SmsReceiver smsReceiver;
    /**
     * Passed to SmsReceiver when that receiver is registered, so it must be built before
     * registerSmsReceiver runs.
     */
    private Handler smsHandler;
    private String phoneNumber;
    
    /**
     * Built lazily on the first code request and reused on later taps, so repeated taps show one
     * dialog instead of stacking new ones.
     */
    Dialog phoneDialog;
    Dialog validationDialog;
    final String tag = getClass().getSimpleName();
    
    private void verifyCode(String phone, String code) {
        // onCreate already builds this dialog, so the check only builds one if it is still absent.
        if (validationDialog == null) {
            validationDialog = CommonProgressDialog.createProgressDialog(ForgetPasswordActivity.this, "验证验证码");
        }
        validationDialog.show();
        // The dialog is shown before the thread starts so that it covers the whole request. The
        // task gets the activity along with the phone and code strings.
        new Thread(new ForgetPasswordVerifyCodeTask(ForgetPasswordActivity.this, phone, code)).start();
    }
    
    private void requestValidationCode(String phoneNumber) {
        if (phoneDialog == null) {
            phoneDialog = CommonProgressDialog.createProgressDialog(ForgetPasswordActivity.this, "验证手机号码");
        }
        phoneDialog.show();
        new Thread(new SendCodeTask(ForgetPasswordActivity.this, phoneNumber)).start();
    }
    
    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logOut");
        Log.i(tag, "main接收退出登陆广播");
        this.registerReceiver(logOutReceiver, filter);
    }
    
    /**
     * Silences lint's API-level check for the selection callback calls below.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        // One callback instance is shared by both input fields.
        SelectionMenuBlocker selectionCallback = new SelectionMenuBlocker();
        backLayout = (LinearLayout) findViewById(R.id.there_back);
        phoneEdit = (EditText) findViewById(R.id.forget_et_phone_number);
        codeEdit = (EditText) findViewById(R.id.forget_et_validation_number);
        validationButton = (Button) findViewById(R.id.forget_btn_validation);
        okButton = (Button) findViewById(R.id.forget_btn_ok);
        phoneEdit.setCustomSelectionActionModeCallback(selectionCallback);
        codeEdit.setCustomSelectionActionModeCallback(selectionCallback);
    }
    
    private void registerSmsReceiver() {
        smsReceiver = new SmsReceiver(smsHandler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");// 添加短信到达的action
        // Asks for the highest int priority among receivers of the SMS broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);// 注册BroadcastReceiver
    }
    
    private void setListeners() {
        backLayout.setOnClickListener(ForgetPasswordActivity.this);
        validationButton.setOnClickListener(ForgetPasswordActivity.this);
        okButton.setOnClickListener(ForgetPasswordActivity.this);
    }
    
    /**
     * Runs ForgetPasswordCountdownTask off the UI thread so the countdown's waiting never blocks the screen.
     */
    final void startCountdown() {
        // start the countdown task on a worker thread
        new Thread(new ForgetPasswordCountdownTask(ForgetPasswordActivity.this)).start();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.there_back:
                finish();
                break;
            case R.id.forget_btn_validation:
                // Stored in a field once the request is sent, so the later verify step uses the
                // number the code was sent to.
                String number = phoneEdit.getText().toString();
                Log.w(tag, "点击获取验证码");
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.show(ForgetPasswordActivity.this, "请输入手机号码");
                } else {
                    // matches() needs the whole string to fit: "1" followed by exactly ten digits,
                    // eleven in all. "12222222222" passes. A ten-digit number, or one with a "+86"
                    // prefix, fails and lands in the else branch.
                    Pattern pattern = Pattern.compile("1[0-9]{10}");
                    Matcher matcher = pattern.matcher(number);
                    if (matcher.matches()) {
                        if (HttpUtils.isNetworkAvailable(ForgetPasswordActivity.this)) {
                            Log.e(tag, "使用容联获取验证码");
                            phoneNumber = number;
                            requestValidationCode(phoneNumber);
                        } else {
                            ToastUtil.show(ForgetPasswordActivity.this, "网络异常，无法获取验证码");
                            // Clears the field so the next attempt starts empty. The
                            // invalid-number branch below does the same.
                            phoneEdit.setText("");
                        }
                        
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, "输入的手机号码不正确");
                        phoneEdit.setText("");
                    }
                }
                break;
            // verify code
            case R.id.forget_btn_ok:
                Log.w(tag, "点击验证");
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(ForgetPasswordActivity.this, "请输入验证码");
                } else {
                    if (HttpUtils.isNetworkAvailable(ForgetPasswordActivity.this)) {
                        verifyCode(phoneNumber, code);
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, "网络异常，暂时无法验证");
                    }
                    
                }
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initViews();
        setListeners();
        // Created after the views and listeners are set up. onDestroy is where it is released
        // again.
        countdownHandler = new ForgetPasswordCountdownHandler(ForgetPasswordActivity.this);
        prefs = getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        // The static server address is shared across screens. It is reloaded here from the saved
        // "address" value, and is empty if nothing is stored.
        ServerConfig.serverAddress = prefs.getString("address", "");
        registerLogOutReceiver();
        // Must come before registerSmsReceiver, which hands this handler to the receiver. In the
        // other order the receiver would be built with null.
        smsHandler = new CodeHandler(ForgetPasswordActivity.this);
        registerSmsReceiver();
        validationDialog = CommonProgressDialog.createProgressDialog(ForgetPasswordActivity.this, "验证验证码");
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate, so each unregister here pairs with exactly
        // one register.
        unregisterReceiver(smsReceiver);
        unregisterReceiver(logOutReceiver);
        if (smsHandler != null) {
            // Passing null removes every pending callback and message, so none is delivered after
            // the screen is gone.
            smsHandler.removeCallbacksAndMessages(null);
            smsHandler = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        // Dismissed so that no dialog window outlives the activity.
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
        if (validationDialog != null) {
            validationDialog.dismiss();
        }
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics tracking. This call pairs with the one in onResume to bracket each
        // visible period.
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
