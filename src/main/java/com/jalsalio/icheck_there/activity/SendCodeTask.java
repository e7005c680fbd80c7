/*
 * Asks the server to send a password reset SMS code to one phone number and reports the result to
 * ForgetPasswordActivity. It encrypts the tgetcodetwo command and the phone number and sends them
 * with HttpUtils.request. On network_code 200 it decrypts result and switches on its statusCode.
 * Each outcome is a Runnable passed to runOnUiThread. The catch posts SendRequestFailedTask, and
 * finally posts DismissSendDialogTask last on every exit.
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

/**
 * Task for sending verification code via SMS when resetting password.
 */
class SendCodeTask implements Runnable {
    final ForgetPasswordActivity activity;
    private final String phoneNumber;

    SendCodeTask(ForgetPasswordActivity activity, String phone) {
        this.activity = activity;
        phoneNumber = phone;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            
            String command = AesCipher.encrypt("tgetcodetwo", "com");
            // The phone number uses the 'get' tag here, whereas ForgetPasswordVerifyCodeTask
            // encrypts it with 'ver'.
            String encryptedPhone = AesCipher.encrypt(phoneNumber, "get");

            params.put("command", command);
            params.put("phoneNumber", encryptedPhone);

            String response = HttpUtils.request(ServerConfig.serverAddress, params);
            
            // A null or empty reply is reported through SendEmptyResponseTask as a failed code
            // fetch.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new SendEmptyResponseTask(this));
                return;
            }
            
            JSONObject jsonResponse = new JSONObject(response);
            int networkCode = jsonResponse.getInt("network_code");
            
            if (networkCode == 200) {
                String result = jsonResponse.getString("result");
                Log.w(activity.tag, "解密前数据:" + result);
                
                String decryptedData = null;
                // If the result cannot be decrypted, a network error is posted and the run returns
                // early; finally still posts the dismissal.
                try {
                    decryptedData = AesCipher.decrypt(result, "res");
                    Log.w(activity.tag, "解密后数据:" + decryptedData);
                } catch (Exception e) {
                    activity.runOnUiThread(new SendNetworkErrorTask(this));
                    e.printStackTrace();
                    return;
                }
                
                JSONObject resultJson = new JSONObject(decryptedData);
                int resultCode = resultJson.getInt("statusCode");
                
                // Example: 10019 posts SendSmsLimitTask and 10017 posts PhoneNotRegisteredTask. A
                // code outside 0, 1, 10001, 10015, 10017 and 10019 gets SendRequestFailedTask.
                switch (resultCode) {
                    case 0:
                        activity.runOnUiThread(new SendInfoFailedTask(this));
                        Log.w(activity.tag, "登陆已失效");
                        break;
                        
                    case 1:
                        activity.runOnUiThread(new SendRequestRetryTask(this));
                        Log.w(activity.tag, "请求出现异常，请重新获取");
                        break;
                        
                    case 10001:
                        // Only this branch starts the resend countdown. It calls startCountdown
                        // directly rather than through runOnUiThread, before the sent toast is
                        // posted.
                        activity.startCountdown();
                        activity.runOnUiThread(new SendCodeSentTask(this));
                        Log.w(activity.tag, "手机号码已经提交到服务器，验证码正在发送发送");
                        break;
                        
                    case 10015:
                        activity.runOnUiThread(new SendCodeFetchFailedTask(this));
                        Log.w(activity.tag, "获取验证码失败，请重试");
                        break;
                        
                    case 10017:
                        activity.runOnUiThread(new PhoneNotRegisteredTask(this));
                        Log.w(activity.tag, "手机号码未注册");
                        break;
                        
                    case 10019:
                        activity.runOnUiThread(new SendSmsLimitTask(this));
                        Log.w(activity.tag, "发送短信次数超过限制");
                        break;
                        
                    default:
                        activity.runOnUiThread(new SendRequestFailedTask(this));
                        Log.w(activity.tag, "请求失败");
                        break;
                }
            } else {
                // Non-200 codes go unchanged to SendServerErrorTask.
                activity.runOnUiThread(new SendServerErrorTask(this, networkCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(activity.tag, "出现异常");
            activity.runOnUiThread(new SendRequestFailedTask(this));
        } finally {
            activity.runOnUiThread(new DismissSendDialogTask(this));
        }
    }
}
