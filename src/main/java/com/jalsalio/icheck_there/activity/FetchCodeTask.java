/*
 * Requests an SMS verification code for a phone number on a worker thread and reports the outcome
 * back through the activity. run encrypts a fixed command, the user key and the phone number with
 * AesCipher, posts them to ServerConfig.serverAddress, reads network_code and, when it is 200,
 * decrypts the result field and switches on its statusCode. Each outcome is a small Runnable
 * posted with runOnUiThread, and a FetchCodeFinally is posted after every path, early returns and
 * exceptions included.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FetchCodeTask implements Runnable {
    private final String userKey;
    private final String phoneNumber;
    /**
     * Package-visible so the posted runnables can reach its dialog, tag and toasts through
     * task.activity.
     */
    final SettingDepartSignPhone activity;

    FetchCodeTask(SettingDepartSignPhone activity, String userKey, String phoneNumber) {
        this.activity = activity;
        this.userKey = userKey;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        try {
            final Map<String, String> params = new HashMap<>();
            // Each value is encrypted on its own with a separate second argument to
            // AesCipher.encrypt before going into params.
            String command = AesCipher.encrypt("tgetcodeone", "com");
            String key = AesCipher.encrypt(this.userKey, "key");
            String phone = AesCipher.encrypt(this.phoneNumber, "get");
            params.put("key", key);
            params.put("command", command);
            params.put("phoneNumber", phone);
            // The response body comes back as the return value, so this call waits for the server
            // and run must stay off the UI thread.
            String result = HttpUtils.post(ServerConfig.serverAddress, params);
            // TextUtils.isEmpty is true for both null and "", so a missing body stops here before
            // any JSON parsing.
            if (TextUtils.isEmpty(result)) {
                activity.runOnUiThread(new FetchCodeEmptyResponse(this));
                return;
            }
            // 开始解析数据
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws when network_code is absent or not a number; that lands in the outer
            // catch, which only logs.
            int networkCode = jsonObject.getInt("network_code");
            if (networkCode == 200) {
                // 响应状态码==200,请求成功
                String data = jsonObject.getString("result");
                Log.w(activity.tag, "解密前数据:" + data);
                // A decrypt failure is reported as a network error and returns, instead of
                // reaching the outer catch that shows nothing.
                try {
                    // 解密密文
                    data = AesCipher.decrypt(data, "res");
                    Log.w(activity.tag, "解密后数据:" + data);
                } catch (Exception e1) {
                    activity.runOnUiThread(new FetchCodeNetworkFailed(this));
                    e1.printStackTrace();
                    return;
                }
                JSONObject resultJson = new JSONObject(data);
                // Example: statusCode 10001 starts the countdown and posts FetchCodeSent; 10019
                // posts FetchCodeLimitReached; an unlisted value such as 10002 posts
                // FetchCodeRequestFailed.
                int resultCode = resultJson.getInt("statusCode");
                switch (resultCode) {
                    case 0:
                        // 登录态已经失效
                        activity.runOnUiThread(new FetchCodeAuthFailed(this));
                        Log.w(activity.tag, "登陆已失效");
                        return;
                    case 1:
                        // 服务器异常
                        activity.runOnUiThread(new FetchCodeRequestError(this));
                        Log.w(activity.tag, "请求出现异常，请重新获取");
                        return;
                    case 10001:
                        // 手机号码已提交到服务器，下发短信
                        activity.startCountdown();
                        activity.runOnUiThread(new FetchCodeSent(this));
                        Log.w(activity.tag, "手机号码已经提交到服务器，验证码正在发送发送");
                        return;
                    case 10007:
                        // 手机号码已被注册
                        activity.runOnUiThread(new FetchCodePhoneRegistered(this));
                        Log.w(activity.tag, "手机号码已被注册");
                        return;
                    case 10015:
                        // 获取验证码出现异常
                        activity.runOnUiThread(new FetchCodeFailed(this));
                        Log.w(activity.tag, "获取验证码失败");
                        return;
                    case 10019:
                        // 发送短信次数超过限制
                        activity.runOnUiThread(new FetchCodeLimitReached(this));
                        Log.w(activity.tag, "发送短信次数超过限制");
                        return;
                    default:
                        // 请求失败
                        activity.runOnUiThread(new FetchCodeRequestFailed(this));
                        Log.w(activity.tag, "请求失败");
                        return;
                }
            } else {
                // 网络错误
                activity.runOnUiThread(new FetchCodeHttpError(this, networkCode));
                return;
            }
        } catch (Exception e) {
            // Encryption or parsing exceptions are only logged; no toast is posted, though the
            // finally block still closes the dialog.
            e.printStackTrace();
            Log.w(activity.tag, "出现异常");
        } finally {
            // 关闭加载圈
            activity.runOnUiThread(new FetchCodeFinally(this));
        }
    }
}
