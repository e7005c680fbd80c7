/*
 * Uploads the department, sex and signature held on the activity and, on success, writes them into
 * the local teacher info table. run first Base64-encodes the signature into
 * activity.encodedSignature; if that fails it posts ProfileSubmitFailed and returns before the
 * try/finally, so ProfileUpdateFinally does not run and the activity stays open. Otherwise it
 * encrypts the fields, posts them, decrypts the result field on network_code 200 and switches on
 * statusCode. Every path through the second try posts ProfileUpdateFinally, which closes
 * submitDialog and finishes the activity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.Base64Codec;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileUpdateTask implements Runnable {
    final SettingDepartSignPhone activity;

    ProfileUpdateTask(SettingDepartSignPhone activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The encoded form, not the raw text, is what gets encrypted and sent, and also what
            // is stored locally on success.
            activity.encodedSignature = Base64Codec.encodeString(activity.signature, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // 提交签名数据失败
            activity.runOnUiThread(new ProfileSubmitFailed(this));
            return;
        }
        Log.i(activity.tag, "----------------department:" + activity.department);
        Log.i(activity.tag, "----------------signature:" + activity.signature);
        try {
            String department = AesCipher.encrypt(activity.department, "upd");
            String sex = AesCipher.encrypt(activity.sex, "upd");
            String signature = AesCipher.encrypt(activity.encodedSignature, "upd");
            String key = AesCipher.encrypt(activity.key, "key");
            String command = AesCipher.encrypt("tupdateprofile", "com");
            final Map<String, String> params = new HashMap<>();
            params.put("command", command);
            params.put("key", key);
            params.put("department", department);
            params.put("sex", sex);
            params.put("signature", signature);
            String result = HttpUtils.post(ServerConfig.serverAddress, params);
            if (TextUtils.isEmpty(result)) {
                activity.runOnUiThread(new ProfileEmptyResponse(this));
                return;
            }
            // 开始解析数据
            JSONObject jsonObject = new JSONObject(result);
            int networkCode = jsonObject.getInt("network_code");
            // Any network_code other than 200 has no branch, so only ProfileUpdateFinally runs and
            // the user sees no error toast.
            if (networkCode == 200) {
                // 响应状态码==200,请求成功
                String data = jsonObject.getString("result");
                Log.w(activity.tag, "解密前数据:" + data);
                try {
                    data = AesCipher.decrypt(data, "res");
                    Log.w(activity.tag, "解密后数据:" + data);
                } catch (Exception e) {
                    activity.runOnUiThread(new ProfileNetworkFailed(this));
                    e.printStackTrace();
                    return;
                }
                JSONObject resultJson = new JSONObject(data);
                // Example: statusCode 10001 updates the tch_infor row whose user_id equals
                // activity.userId and posts ProfileUpdateSuccess; 0 and 1 post their dismiss
                // runnables; any other value posts DismissRequestFailedRunnable.
                int statusCode = resultJson.getInt("statusCode");
                switch (statusCode) {
                    case 0:
                        // 验证失败
                        activity.runOnUiThread(new DismissVerifyFailedRunnable(this));
                        break;
                    case 1:
                        // 请求错误
                        activity.runOnUiThread(new DismissRequestErrorRunnable(this));
                        break;
                    case 10001:
                        // 设置个人资料成功
                        activity.submitDialog.dismiss();
                        // 更新本地的个人资料
                        ContentValues values = new ContentValues();
                        // Taken from the activity fields, so the local row matches what was just
                        // sent, with the signature in its Base64 form.
                        values.put("department", activity.department);
                        values.put("signature", activity.encodedSignature);
                        values.put("sex", activity.sex);
                        // The update runs on this worker thread; only the success toast is posted
                        // to the UI thread.
                        activity.userInfoService.updateTeacherInfo(activity, "tch_infor", values, "user_id=? ",
                                new String[]{activity.userId});
                        activity.runOnUiThread(new ProfileUpdateSuccess(this));

                        Log.w(activity.tag, "设置个人资料成功");

                        break;
                    default:
                        // 请求失败
                        activity.runOnUiThread(new DismissRequestFailedRunnable(this));
                        break;
                }
            }
        } catch (Exception e1) {
            // Exceptions from encryption, the request or JSON parsing end here with a failure
            // toast; the finally block still closes the dialog and finishes.
            activity.runOnUiThread(new DismissRequestFailedToastRunnable(this));
            Log.w(activity.tag, "出现异常");
            e1.printStackTrace();
        } finally {
            // 关闭加载圈
            activity.runOnUiThread(new ProfileUpdateFinally(this));
        }
    }
}
