/*
 * Sends a phone number and the SMS code typed for it to the server to change the account's number,
 * then reports the result on the UI thread. run encrypts the command, phone, code, user key and a
 * fixed type value with AesCipher, posts them, checks network_code, decrypts the result field and
 * switches on statusCode. Each outcome is a VerifyCode Runnable working on verifyDialog, and
 * VerifyCodeFinally is posted after every path.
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

class PhoneChangeVerifyCodeTask implements Runnable {
    private final String phoneNumber;
    private final String verifyCode;
    private final String userKey;
    final SettingDepartSignPhone activity;

    PhoneChangeVerifyCodeTask(SettingDepartSignPhone activity, String phoneNumber, String verifyCode, String userKey) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
        this.userKey = userKey;
    }

    @Override
    public void run() {
        try {
            final Map<String, String> params = new HashMap<>();
            String command = AesCipher.encrypt("tvercode", "com");
            String encryptedPhone = AesCipher.encrypt(this.phoneNumber, "ver");
            String code = AesCipher.encrypt(this.verifyCode, "ver");
            String key = AesCipher.encrypt(this.userKey, "key");
            // type is always the literal "1"; it shares one second argument to encrypt with the
            // phone and code, while key and command use their own.
            String type = AesCipher.encrypt("1", "ver");
            params.put("phoneNumber", encryptedPhone);
            params.put("command", command);
            params.put("code", code);
            params.put("key", key);
            params.put("type", type);
            String result = HttpUtils.post(ServerConfig.serverAddress, params);
            // Null or empty responses stop here; VerifyCodeEmptyResponse reports a failed
            // verification.
            if (TextUtils.isEmpty(result)) {
                activity.runOnUiThread(new VerifyCodeEmptyResponse(this));
                return;
            }
            // 开始解析数据
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-numeric network_code throws into the outer catch, which only logs.
            int networkCode = jsonObject.getInt("network_code");
            if (networkCode == 200) {
                // 响应状态码==200,请求成功
                String data = jsonObject.getString("result");
                Log.w(activity.tag, "解密前数据:" + data);
                // Decrypt failure shows a network error and returns before data is parsed as JSON.
                try {
                    data = AesCipher.decrypt(data, "res");
                    Log.w(activity.tag, "解密后数据:" + data);
                } catch (Exception e) {
                    activity.runOnUiThread(new VerifyCodeNetworkFailed(this));
                    e.printStackTrace();
                    return;
                }
                JSONObject resultJson = new JSONObject(data);
                int resultCode = resultJson.getInt("statusCode");
                // Cases end with break rather than return, with the same effect since nothing
                // follows the switch in the try. Example: statusCode 10018 posts
                // VerifyCodeInvalid; 10001 posts VerifyCodeChangeSuccess; an unlisted value such
                // as 10002 posts VerifyCodeRequestFailed without a log line.
                switch (resultCode) {

                    case 0:
                        // 登录态已经失效
                        activity.runOnUiThread(new VerifyCodeAuthFailed(this));
                        Log.w(activity.tag, "登陆已失效");
                        break;
                    case 1:
                        // 服务器异常
                        activity.runOnUiThread(new VerifyCodeError(this));
                        Log.w(activity.tag, "服务器返回异常");
                        break;
                    case 10001:
                        // 手机号码更新成功
                        activity.runOnUiThread(new VerifyCodeChangeSuccess(this, this.phoneNumber));
                        Log.w(activity.tag, "在主动修改手机号码页面修改成功");
                        break;
                    case 10018:
                        // 验证码失效或者错误
                        activity.runOnUiThread(new VerifyCodeInvalid(this));
                        Log.w(activity.tag, "验证码失效或者错误");
                        break;
                    default:
                        activity.runOnUiThread(new VerifyCodeRequestFailed(this));
                        break;
                }
            } else {
                // 网络错误
                activity.runOnUiThread(new VerifyCodeHttpError(this, networkCode));
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.w(activity.tag, "出现异常");
        } finally {
            // 关闭加载圈
            activity.runOnUiThread(new VerifyCodeFinally(this));
        }
    }
}
