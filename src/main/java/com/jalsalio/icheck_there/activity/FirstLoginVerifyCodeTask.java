/*
 * Checks an SMS verification code with the server on a worker thread and reports back through
 * FirstLoginActivity. run() encrypts each field with AesCipher, sends them via
 * HttpUtils.sendRequest, decrypts the result field of the JSON reply and maps its statusCode to
 * one UI task handed to runOnUiThread. Those tasks touch codeDialog and the activity, so they must
 * run on the UI thread. The finally block also posts DismissFirstLoginVerifyDialogTask on every
 * path.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class FirstLoginVerifyCodeTask implements Runnable {
    final FirstLoginActivity activity;
    private final String phoneNumber;
    private final String code;
    private final String key;
    
    FirstLoginVerifyCodeTask(FirstLoginActivity activity, String phoneNumber, String code, String key) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.key = key;
    }
    
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // The command name and the type value "0" are encrypted the same way as the user data,
            // each with a second argument that differs by field.
            String command = AesCipher.encrypt("tvercode", "com");
            String encryptedPhone = AesCipher.encrypt(phoneNumber, "ver");
            String encryptedCode = AesCipher.encrypt(code, "ver");
            String encryptedKey = AesCipher.encrypt(key, "key");
            String encryptedType = AesCipher.encrypt("0", "ver");
            params.put("phoneNumber", encryptedPhone);
            params.put("command", command);
            params.put("code", encryptedCode);
            params.put("key", encryptedKey);
            params.put("type", encryptedType);
            String response = HttpUtils.sendRequest(ServerConfig.serverAddress,
                params);
            // An empty or null reply posts VerifyTimeoutTask, and the return still runs the
            // finally dismissal.
            if (TextUtils.isEmpty(response)) {
                activity
                    .runOnUiThread(new VerifyTimeoutTask(this));
                return;
            }
            // The reply's network_code is checked before result is read, and any code other than
            // 200 goes to ShowVerifyErrorTask with that code.
            JSONObject json = new JSONObject(response);
            int networkCode = json.getInt("network_code");
            if (networkCode == 200) {
                String result = json.getString("result");
                Log.w(activity.TAG, "解密前数据:" + result);
                String decryptedData = null;
                // A decryption failure is reported as a network error here rather than falling
                // into the outer catch.
                try {
                    decryptedData = AesCipher.decrypt(result, "res");
                    Log.w(activity.TAG, "解密后数据:" + decryptedData);
                }
                catch (Exception e) {
                    activity
                        .runOnUiThread(new VerifyNetworkErrorTask(this));
                    e.printStackTrace();
                    return;
                }
                int statusCode = new JSONObject(decryptedData)
                    .getInt("statusCode");
                // Status 10001 opens the password screen via VerifySuccessTask with the phone
                // number. Statuses 10018, 10006, 1 and 0 show their own toasts, and any other
                // value posts VerifyRequestFailedTask.
                switch (statusCode) {
                    case 10001:
                        activity
                            .runOnUiThread(new VerifySuccessTask(this, phoneNumber));
                        Log.w(activity.TAG, "容联手机号码成功验证，开始进入修改密码页面");
                        break;
                    case 10018:
                        activity
                            .runOnUiThread(new InvalidCodeTask(this));
                        Log.w(activity.TAG, "验证码失效或者错误");
                        break;
                    case 10006:
                        activity
                            .runOnUiThread(new PhoneNumberErrorTask(this));
                        Log.w(activity.TAG, "手机号码错误");
                        break;
                    case 1:
                        activity
                            .runOnUiThread(new VerifyErrorTask(this));
                        Log.w(activity.TAG, "服务器返回异常");
                        break;
                    case 0:
                        activity
                            .runOnUiThread(new InfoVerifyFailTask(this));
                        Log.w(activity.TAG, "登陆已失效");
                        break;
                    default:
                        activity
                            .runOnUiThread(new VerifyRequestFailedTask(this));
                        break;
                }
                
            }
            else {
                activity.runOnUiThread(new ShowVerifyErrorTask(this,
                    networkCode));
                return;
            }
        }
        catch (Exception e) {
            // Request or JSON exceptions here are only logged, with no toast, but the finally
            // still closes codeDialog.
            e.printStackTrace();
            Log.w(activity.TAG, "出现异常");
        }
        finally {
            activity.runOnUiThread(new DismissFirstLoginVerifyDialogTask(this));
        }
    }
}
