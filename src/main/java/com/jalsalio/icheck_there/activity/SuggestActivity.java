/*
 * Feedback screen where the user types text and taps submit. If a mobile or Wi-Fi connection
 * exists, it shows a progress dialog and sends the text on a new thread through SuggestSubmitTask.
 * A SuggestTextWatcher follows edits, and a SelectionMenuBlocker is installed as the field's
 * selection action mode callback. The screen also sets the static server address from preferences
 * and keeps a "logOut" receiver registered until onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.ToastUtil;

public class SuggestActivity extends BaseSwipeBackActivity implements
        View.OnClickListener {
    final String logTag = this.getClass().getSimpleName();
    SharedPreferences preferences;
    Dialog progressDialog;
    EditText suggestEdit;
    TextView tipText;
    int textLimit = 300, versionCode;
    private final int maxLength = 300;
    private ImageView backImage;
    private Button submitButton;
    private LogOutReceiver logOutReceiver;

    private void registerLogOutReceiver() {
        logOutReceiver = new LogOutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("logOut");
        this.registerReceiver(logOutReceiver, filter);
    }

    @SuppressLint("NewApi")
    private void bindViews() {
        SelectionMenuBlocker suggestActionModeCallback = new SelectionMenuBlocker();

        backImage = (ImageView) this.findViewById(R.id.there_back_img);
        submitButton = (Button) this.findViewById(R.id.about_soft_suggest);
        suggestEdit = (EditText) this.findViewById(R.id.about_et_soft_suggest);
        tipText = (TextView) this.findViewById(R.id.suggest_tv);

        preferences = this.getSharedPreferences(
                "pre_default_user", 0);
        ServerConfig.serverAddress = preferences.getString("address", "");

        suggestEdit.hasFocus();
        suggestEdit.setCustomSelectionActionModeCallback(suggestActionModeCallback);
    }

    private void bindListeners() {
        backImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        suggestEdit.addTextChangedListener(new SuggestTextWatcher(this));
    }

    /**
     * Expects onClick to have already shown progressDialog. Empty text dismisses it here with a
     * toast; otherwise the submit thread is left to finish. Text of only spaces is not empty and
     * is sent.
     */
    private void submitFeedback() {
        String contentStr = suggestEdit.getText().toString();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.showToast(this, "内容不能为空");
            progressDialog.dismiss();
        } else {
            // The content is read from the field before the thread starts and handed to the task.
            new Thread(new SuggestSubmitTask(this, contentStr)).start();
        }
    }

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
            case R.id.there_back_img:
                finish();
                break;
            case R.id.about_soft_suggest:
                Log.e(logTag, "Click 提交反馈");
                // When offline, only a toast shows and no dialog is created.
                if (isNetworkAvailable(this)) {
                    progressDialog = CommonProgressDialog.createProgressDialog(this, "正在提交");
                    progressDialog.show();
                    submitFeedback();
                } else {
                    ToastUtil.showToast(this, "网络异常");
                    return;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        bindViews();
        bindListeners();
        registerLogOutReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(logOutReceiver);
        // Dismisses a dialog still showing if the screen closes during a submit.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
}
