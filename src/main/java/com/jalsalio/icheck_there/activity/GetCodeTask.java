/*
 * Requests an SMS verification code for a phone number on a worker thread. run() encrypts the key,
 * command and phone with AesCipher, sends them through HttpUtils.sendRequest, decrypts the result
 * field of the JSON reply and turns its statusCode into one UI task posted with runOnUiThread.
 * Those tasks share phoneDialog with DismissGetCodeDialogTask, which the finally block posts on
 * every path, early returns included.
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

class GetCodeTask implements Runnable {
    final FirstLoginActivity activity;
    private final String phoneNumber;
    private final String key;
    
    /**
     * The constructor takes key first and then phoneNumber, the reverse of
     * FirstLoginVerifyCodeTask's order.
     */
    GetCodeTask(FirstLoginActivity activity, String key, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
        this.key = key;
    }
    
    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Only three fields are sent, and command, key and phone each use a field-specific
            // second argument to AesCipher.encrypt.
            String command = AesCipher.encrypt("tgetcodeone", "com");
            String encryptedKey = AesCipher.encrypt(key, "key");
            String encryptedPhone = AesCipher.encrypt(phoneNumber, "get");
            params.put("key", encryptedKey);
            params.put("command", command);
            params.put("phoneNumber", encryptedPhone);
            String response = HttpUtils.sendRequest(ServerConfig.serverAddress,
                params);
            // An empty or null reply posts GetCodeEmptyResponseTask and returns, and the finally
            // still posts the dismissal.
            if (TextUtils.isEmpty(response)) {
                activity.runOnUiThread(new GetCodeEmptyResponseTask(
                    this));
                return;
            }
            JSONObject json = new JSONObject(response);
            int networkCode = json.getInt("network_code");
            // Only network_code 200 carries a result to decrypt. Any other code goes to
            // GetCodeErrorCodeTask.
            if (networkCode == 200) {
                String result = json.getString("result");
                Log.w(activity.TAG, "解密前数据:" + result);
                String decryptedData = null;
                try {
                    decryptedData = AesCipher.decrypt(result, "res");
                    Log.w(activity.TAG, "解密后数据:" + decryptedData);
                }
                catch (Exception e) {
                    activity.runOnUiThread(new GetCodeNetworkErrorTask(
                        this));
                    e.printStackTrace();
                    return;
                }
                int statusCode = new JSONObject(decryptedData)
                    .getInt("statusCode");
                // Each statusCode maps to one UI task, and unknown values fall to
                // GetCodeRequestFailedTask.
                switch (statusCode) {
                    case 10001:
                        // startTimer() is called here on the worker thread, before the sent toast
                        // is posted. Only this status starts the countdown.
                        activity.startTimer();
                        activity.runOnUiThread(new GetCodeSentTask(this));
                        Log.w(activity.TAG, "手机号码已经提交到服务器，验证码正在发送发送");
                        break;
                    case 10007:
                        activity.runOnUiThread(new PhoneRegisteredTask(this));
                        Log.w(activity.TAG, "手机号码已被注册");
                        break;
                    case 10019:
                        activity.runOnUiThread(new GetCodeSmsLimitTask(this));
                        Log.w(activity.TAG, "发送短信次数超过限制");
                        break;
                    case 10015:
                        activity.runOnUiThread(new GetCodeFetchFailedTask(this));
                        Log.w(activity.TAG, "获取验证码失败");
                        break;
                    case 1:
                        activity.runOnUiThread(new GetCodeRequestErrorTask(
                            this));
                        Log.w(activity.TAG, "请求出现异常，请重新获取");
                        break;
                    case 0:
                        activity.runOnUiThread(new GetCodeInfoFailTask(this));
                        Log.w(activity.TAG, "登陆已失效");
                        break;
                    default:
                        activity.runOnUiThread(new GetCodeRequestFailedTask(
                            this));
                        Log.w(activity.TAG, "请求失败");
                }
                
            }
            else {
                activity.runOnUiThread(new GetCodeErrorCodeTask(this,
                    networkCode));
                return;
            }
        }
        catch (Exception e) {
            // Unlike the verify task, an exception here also posts GetCodeRequestFailedTask, so
            // the user sees a toast.
            e.printStackTrace();
            Log.w(activity.TAG, "出现异常");
            activity.runOnUiThread(new GetCodeRequestFailedTask(this));
        }
        finally {
            activity.runOnUiThread(new DismissGetCodeDialogTask(this));
        }
    }
}
