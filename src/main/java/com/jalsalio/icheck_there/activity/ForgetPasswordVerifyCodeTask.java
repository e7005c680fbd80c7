/*
 * Checks an SMS code for the password reset and reports the outcome to ForgetPasswordActivity. It
 * encrypts a fixed command, the phone number and the code with AesCipher and sends them with
 * HttpUtils.request. It then reads network_code from the reply and, on 200, decrypts result and
 * switches on its statusCode. Each outcome becomes one Runnable passed to runOnUiThread, so all
 * dialog and toast work stays on the UI thread.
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
 * Task for verifying SMS verification code when resetting password.
 */
class ForgetPasswordVerifyCodeTask implements Runnable {
    final ForgetPasswordActivity activity;
    private final String phoneNumber;
    private final String verifyCode;

    ForgetPasswordVerifyCodeTask(ForgetPasswordActivity activity, String phone, String code) {
        this.activity = activity;
        phoneNumber = phone;
        verifyCode = code;
    }

    @Override
    public void run() {
        try {
            // Every value, the command name included, goes through AesCipher.encrypt. The phone
            // number, code and type use the 'ver' tag, and key and type are fixed values.
            Map<String, String> params = new HashMap<String, String>();
            
            String command = AesCipher.encrypt("tvercode", "com");
            String encryptedPhone = AesCipher.encrypt(phoneNumber, "ver");
            String encryptedCode = AesCipher.encrypt(verifyCode, "ver");
            String encryptedKey = AesCipher.encrypt("0", "key");
            String encryptedType = AesCipher.encrypt("0", "ver");
            
            params.put("phoneNumber", encryptedPhone);
            params.put("command", command);
            params.put("code", encryptedCode);
            params.put("key", encryptedKey);
            params.put("type", encryptedType);
            
            String response = HttpUtils.request(ServerConfig.serverAddress, params);
            
            // A null or empty reply is reported as a timeout. The early return still passes
            // through finally.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new ForgetPasswordTimeoutTask(this));
                return;
            }
            
            JSONObject jsonResponse = new JSONObject(response);
            // network_code sits in the outer JSON. Only 200 carries an encrypted result; any other
            // value goes straight to ForgetPasswordServerErrorTask.
            int networkCode = jsonResponse.getInt("network_code");
            
            if (networkCode == 200) {
                String result = jsonResponse.getString("result");
                Log.w(activity.tag, "解密前数据:" + result);
                
                String decryptedData = null;
                // If decryption fails, the run is reported as a network error and ends before the
                // inner JSON is parsed.
                try {
                    decryptedData = AesCipher.decrypt(result, "res");
                    Log.w(activity.tag, "解密后数据:" + decryptedData);
                } catch (Exception e) {
                    activity.runOnUiThread(new ForgetPasswordNetworkErrorTask(this));
                    e.printStackTrace();
                    return;
                }
                
                JSONObject resultJson = new JSONObject(decryptedData);
                int resultCode = resultJson.getInt("statusCode");
                
                // Example: statusCode 10001 opens the change password screen, and 10018 reports a
                // bad or expired code. Any code other than 0, 1, 10001 and 10018 gets the generic
                // request failed toast.
                switch (resultCode) {
                    case 0:
                        activity.runOnUiThread(new ForgetPasswordInfoFailedTask(this));
                        Log.w(activity.tag, "登陆已失效");
                        break;
                        
                    case 1:
                        activity.runOnUiThread(new ForgetPasswordRequestErrorTask(this));
                        Log.w(activity.tag, "服务器返回异常");
                        break;
                        
                    case 10001:
                        activity.runOnUiThread(new ForgetPasswordVerifySuccessTask(this, phoneNumber));
                        Log.w(activity.tag, "容联手机号码成功验证，开始进入修改密码页面");
                        break;
                        
                    case 10018:
                        activity.runOnUiThread(new ForgetPasswordInvalidCodeTask(this));
                        Log.w(activity.tag, "验证码失效或者错误");
                        break;
                        
                    default:
                        activity.runOnUiThread(new ForgetPasswordRequestFailedTask(this));
                        break;
                }
            } else {
                // Non-200 codes are passed on unchanged for HttpUtils.handleNetworkCode to handle
                // on the UI thread.
                activity.runOnUiThread(new ForgetPasswordServerErrorTask(this, networkCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(activity.tag, "出现异常");
        } finally {
            // Runs on every exit, including the early returns. It is posted after any outcome
            // task, so it is the last UI step.
            activity.runOnUiThread(new DismissForgetPasswordVerifyDialogTask(this));
        }
    }
}
