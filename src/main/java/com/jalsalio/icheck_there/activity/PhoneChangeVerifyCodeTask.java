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
    final SettingDepartSignPhone owner;

    PhoneChangeVerifyCodeTask(SettingDepartSignPhone activity, String phoneNumber, String verifyCode, String userKey) {
        this.owner = activity;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
        this.userKey = userKey;
    }

    @Override
    public void run() {
        try {
            final Map<String, String> params = new HashMap<>();
            String commandStr = "tvercode";
            String command = AesCipher.encrypt(commandStr, "com");
            String phoneNumber = AesCipher.encrypt(this.phoneNumber, "ver");
            String code = AesCipher.encrypt(this.verifyCode, "ver");
            String user_id = AesCipher.encrypt(this.userKey, "key");
            String type = AesCipher.encrypt("1", "ver");
            params.put("phoneNumber", phoneNumber);
            params.put("command", command);
            params.put("code", code);
            params.put("key", user_id);
            params.put("type", type);
            String result = HttpUtils.post(ServerConfig.serverAddress, params);
            if (TextUtils.isEmpty(result)) {
                owner.runOnUiThread(new VerifyCodeEmptyResponse(this));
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
                    owner.runOnUiThread(new VerifyCodeNetworkFailed(this));
                    e.printStackTrace();
                    return;
                }
                JSONObject result1 = new JSONObject(data);
                int resultCode = result1.getInt("statusCode");
                switch (resultCode) {

                    case 0:
                        // 登录态已经失效
                        owner.runOnUiThread(new VerifyCodeAuthFailed(this));
                        Log.w(owner.tag, "登陆已失效");
                        break;
                    case 1:
                        // 服务器异常
                        owner.runOnUiThread(new VerifyCodeError(this));
                        Log.w(owner.tag, "服务器返回异常");
                        break;
                    case 10001:
                        // 手机号码更新成功
                        owner.runOnUiThread(new VerifyCodeChangeSuccess(this, this.phoneNumber));
                        Log.w(owner.tag, "在主动修改手机号码页面修改成功");
                        break;
                    case 10018:
                        // 验证码失效或者错误
                        owner.runOnUiThread(new VerifyCodeInvalid(this));
                        Log.w(owner.tag, "验证码失效或者错误");
                        break;
                    default:
                        owner.runOnUiThread(new VerifyCodeRequestFailed(this));
                        break;
                }
            } else {
                // 网络错误
                owner.runOnUiThread(new VerifyCodeHttpError(this, network_code));
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.w(owner.tag, "出现异常");
        } finally {
            // 关闭加载圈
            owner.runOnUiThread(new VerifyCodeFinally(this));
        }
    }
}
