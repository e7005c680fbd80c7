/*
 * Lets the user pick one of two sex values for their profile and submits a change on a background
 * thread. onCreate binds the views before loadSettings, because loadSettings reads the stored user
 * id, key and server address and marks the current choice from the local teacher record. Tapping
 * the option already chosen closes the screen. Tapping the other one restyles both options and,
 * when a mobile or Wi-Fi connection exists, shows a progress dialog and starts
 * SubmitProfileRunnable on a new thread. A "logOut" receiver stays registered until onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.TeacherInfoDao;
import com.jalsalio.icheck_there.entity.UserInfo;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.Iterator;
import java.util.List;

public class SettingSex extends Activity implements View.OnClickListener {

    final String logTag = this.getClass().getSimpleName();
    TeacherInfoDao dataHelper;
    private TextView manText, womanText;
    private View manLine, womanLine;
    private RelativeLayout manLayout, womanLayout;
    Dialog progressDialog;
    /**
     * sex holds "男", "女" or null before any record is read, and onClick compares against it to
     * tell a real change from a repeat tap.
     */
    String department, signature, sex, userId, userKey;

    private SharedPreferences preferences;
    private LogOutReceiver logOutReceiver;

    private void loadSettings() {
        // Also sets the static ServerConfig.serverAddress, which other classes read.
        preferences = this.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        ServerConfig.serverAddress = preferences.getString("address", "");
        userId = preferences.getString("userId", "");
        userKey = preferences.getString("key", "");

        // If several records come back, the last one wins for department, signature and sex; if none
        // come back, sex stays null and neither option counts as the one already chosen.
        List<UserInfo> userInfos = dataHelper.getTeacherInfo(this, userId);
        Iterator<UserInfo> it = userInfos.iterator();

        while (it.hasNext()) {
            UserInfo userInfo = it.next();
            department = userInfo.getDepartment();
            signature = userInfo.getSignature();
            // Any stored value other than "男" is treated as "女". The option not chosen is greyed
            // and its underline hidden.
            if (userInfo.getSex().equals("男")) {
                sex = "男";
                womanText.setTextColor(this.getResources().getColor(R.color.dialog_cancle_buttom_color));
                womanLine.setVisibility(View.INVISIBLE);
            } else {
                sex = "女";
                manText.setTextColor(this.getResources().getColor(R.color.dialog_cancle_buttom_color));
                manLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindViews() {

        manText = (TextView) this.findViewById(R.id.setting_tv_sex_nan);
        womanText = (TextView) this.findViewById(R.id.setting_tv_sex_woman);
        manLine = this.findViewById(R.id.setting_tv_sex_man_line);
        womanLine = this.findViewById(R.id.setting_tv_sex_woman_line);
        manLayout = (RelativeLayout) this.findViewById(R.id.setting_rl_sex_man);
        womanLayout = (RelativeLayout) this.findViewById(R.id.setting_rl_sex_woman);
    }

    private void bindListeners() {
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
    }

    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logOut");
        Log.i(logTag, "main接收退出登陆广播");
        this.registerReceiver(logOutReceiver, filter);
    }

    /**
     * The dialog is kept in a field so onDestroy can dismiss it if the screen closes while the
     * submit thread is running.
     */
    private void submitSex() {
        progressDialog = CommonProgressDialog.createProgressDialog(this, "正在提交");
        progressDialog.show();
        new Thread(new SubmitProfileRunnable(this)).start();
    }

    /**
     * Counts only the mobile and Wi-Fi network types, so a connection of any other type returns
     * false. getNetworkInfo returns null for a type the device lacks, which is why both checks
     * guard against null.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = mgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = mgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileNetInfo != null && mobileNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_rl_sex_man:
                // A repeat tap on the current choice closes the screen without submitting.
                if ("男".equals(sex)) {
                    finish();
                } else {
                    // The field and the highlight change before the network check, so with no
                    // connection the screen closes after showing the new choice, having submitted
                    // nothing.
                    sex = "男";
                    manText.setTextColor(this.getResources().getColor(R.color.main_black));
                    womanText.setTextColor(this.getResources().getColor(R.color.dialog_cancle_buttom_color));
                    manLine.setVisibility(View.VISIBLE);
                    womanLine.setVisibility(View.INVISIBLE);

                    if (!isNetworkAvailable(this)) {
                        ToastUtil.showToast(this, "网络异常");
                        finish();
                        return;
                    }
                    submitSex();
                }
                break;
            case R.id.setting_rl_sex_woman:
                if ("女".equals(sex)) {
                    finish();
                } else {
                    sex = "女";
                    manText.setTextColor(this.getResources().getColor(R.color.dialog_cancle_buttom_color));
                    womanText.setTextColor(this.getResources().getColor(R.color.main_black));
                    manLine.setVisibility(View.INVISIBLE);
                    womanLine.setVisibility(View.VISIBLE);

                    if (!isNetworkAvailable(this)) {
                        ToastUtil.showToast(this, "网络异常");
                        finish();
                        return;
                    }
                    submitSex();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_sex);

        // The DAO must exist before loadSettings runs, because loadSettings queries it.
        dataHelper = new TeacherInfoDao();
        bindViews();
        loadSettings();
        bindListeners();
        registerLogOutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. The dialog is dismissed so it does not outlive
        // its window.
        this.unregisterReceiver(logOutReceiver);

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume calls are reported in matching pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches that no view consumed, so a tap outside the
        // two option rows closes the screen without saving.
        finish();
        return true;
    }
}
