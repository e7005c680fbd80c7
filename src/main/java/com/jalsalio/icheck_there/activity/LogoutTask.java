/*
 * Sends a logout request for the session key saved in the dialog's preferences and reports the
 * outcome as a toast on the dialog's UI thread. The server reply is JSON whose network_code must
 * be 200. Its result field is decrypted into a second JSON object whose statusCode picks the
 * message: 0 for failed verification, 1 for a request error, 10001 for logged out. An empty reply
 * shows the slow network toast, a non-200 code goes to HttpUtils, and decrypt or parse errors show
 * the request error toast.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.jalsalio.icheck_there.utils.AesCipher.decrypt;
import static com.jalsalio.icheck_there.utils.AesCipher.encrypt;

/**
 * 退出登录工作线程
 */
class LogoutTask implements Runnable{
    /**
     * 拥有者的this引用
     */
    final LogOutDialog dialog;

    /**
     * 构造方法
     * @param dialog 所属的退出登录对话框
     */
    LogoutTask(LogOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // With no stored key the empty string is still encrypted and sent.
        String key = dialog.prefs.getString("key","");
        //封装上传参数
        Map params = new HashMap();
        try {
            String command = encrypt("tlogout", "com");
            String sessionKey = encrypt(key, "key");
            params.put("command",command);
            params.put("key",sessionKey);
            String result = HttpUtils.post(ServerConfig.serverAddress, params);
            /**
             * 判断结果是否为空
             */
            if (TextUtils.isEmpty(result)) {
                dialog.runOnUiThread(new ShowNetworkSlowToast(this));
            } else {
                /**
                 * 正式封装数据
                 */
                JSONObject responseJson = new JSONObject(result);
                // getInt throws JSONException when network_code is missing, so the run ends with
                // the request error toast.
                int networkCode = responseJson.getInt("network_code");
                // Only reached when network_code exists and is numeric.
                Log.w(dialog.tag, "NETWORK_CODE" + networkCode);
                if (networkCode == 200) {
                    String logoutResult = responseJson.getString("result");
                    String resultLogoutData;
                    try {
                        resultLogoutData = decrypt(logoutResult, "res");
                        Log.w(dialog.tag, "解密后数据:" + resultLogoutData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If decryption fails, the method returns after the request error toast.
                        dialog.runOnUiThread(new ShowRequestErrorToast(this));
                        return;
                    }
                    Log.w(dialog.tag, "解密后数据：" + resultLogoutData);
                    // An empty decrypted text is treated as a failed logout and is not parsed as
                    // JSON.
                    if (TextUtils.isEmpty(resultLogoutData)) {
                        dialog.runOnUiThread(new ShowLogoutFailedToast(this));
                        Log.w(dialog.tag, "退出登录失败");
                    } else {
                        /**
                         * 正式封装数据
                         */
                        JSONObject logoutJson = new JSONObject(resultLogoutData);
                        // A missing statusCode throws JSONException, caught below as a request
                        // error.
                        int statusCode = logoutJson.getInt("statusCode");
                        Log.w(dialog.tag, "statusCode" + statusCode);
                        // Any statusCode other than 0, 1 or 10001 falls through the switch and
                        // shows nothing.
                        switch (statusCode) {
                            case 0:
                                dialog.runOnUiThread(new ShowInfoVerifyFailedToast(this));
                                break;
                            case 1:
                                dialog.runOnUiThread(new ShowRequestErrorToast(this));
                                break;
                            // 10001 is the success code, the same value ModifySignTask checks for.
                            case 10001:
                                Log.w(dialog.tag, "退出登录");
                                dialog.runOnUiThread(new ShowLoggedOutToast(this));
                                break;
                        }
                    }
                } else {
                    dialog.runOnUiThread(new HandleLogoutNetworkCode(this , networkCode));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.runOnUiThread(new ShowRequestErrorToast(this));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.runOnUiThread(new ShowRequestErrorToast(this));
        }
    }
}
