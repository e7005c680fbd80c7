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
    final SettingDepartSignPhone owner;

    ProfileUpdateTask(SettingDepartSignPhone activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        try {
            owner.extraValue = Base64Codec.encodeString(owner.signature, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // 提交签名数据失败
            owner.runOnUiThread(new ProfileSubmitFailed(this));
            return;
        }
        Log.i(owner.tag, "----------------department:" + owner.department);
        Log.i(owner.tag, "----------------signature:" + owner.signature);
        try {
            String department = AesCipher.encrypt(owner.department, "upd");
            String sex = AesCipher.encrypt(owner.sex, "upd");
            String signature = AesCipher.encrypt(owner.extraValue, "upd");
            String user_id = AesCipher.encrypt(owner.key, "key");
            String command = AesCipher.encrypt("tupdateprofile", "com");
            final Map<String, String> params = new HashMap<>();
            params.put("command", command);
            params.put("key", user_id);
            params.put("department", department);
            params.put("sex", sex);
            params.put("signature", signature);
            String result = HttpUtils.post(ServerConfig.serverAddress, params);
            if (TextUtils.isEmpty(result)) {
                owner.runOnUiThread(new ProfileEmptyResponse(this));
                return;
            }
            // 开始解析数据
            JSONObject jsonObject = new JSONObject(result);
            int network_code = jsonObject.getInt("network_code");
            if (network_code == 200) {
                // 响应状态码==200,请求成功
                String data = jsonObject.getString("result");
                Log.w(owner.tag, "解密前数据:" + data);
                try {
                    data = AesCipher.decrypt(data, "res");
                    Log.w(owner.tag, "解密后数据:" + data);
                } catch (Exception e) {
                    owner.runOnUiThread(new ProfileNetworkFailed(this));
                    e.printStackTrace();
                    return;
                }
                JSONObject result2 = new JSONObject(data);
                int statusCode = result2.getInt("statusCode");
                switch (statusCode) {
                    case 0:
                        // 验证失败
                        owner.runOnUiThread(new DismissVerifyFailedRunnable(this));
                        break;
                    case 1:
                        // 请求错误
                        owner.runOnUiThread(new DismissRequestErrorRunnable(this));
                        break;
                    case 10001:
                        // 设置个人资料成功
                        owner.submitDialog.dismiss();
                        // 更新本地的个人资料
                        ContentValues values = new ContentValues();
                        values.put("department", owner.department);
                        values.put("signature", owner.extraValue);
                        values.put("sex", owner.sex);
                        owner.userInfoService.updateTeacherInfo(owner, "tch_infor", values, "user_id=? ",
                                new String[]{owner.userId});
                        owner.runOnUiThread(new ProfileUpdateSuccess(this));

                        Log.w(owner.tag, "设置个人资料成功");

                        break;
                    default:
                        // 请求失败
                        owner.runOnUiThread(new DismissRequestFailedRunnable(this));
                        break;
                }
            }
        } catch (Exception e1) {
            owner.runOnUiThread(new DismissRequestFailedToastRunnable(this));
            Log.w(owner.tag, "出现异常");
            e1.printStackTrace();
        } finally {
            // 关闭加载圈
            owner.runOnUiThread(new ProfileUpdateFinally(this));
        }
    }
}
