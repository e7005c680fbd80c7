/*
 * Sends a new password to the server for ChangePasswordActivity on a worker thread and reports the
 * result on the UI thread. source picks the request shape: first login uses the tinsert command
 * with a password field, and every other source uses tchangepassword with newPassword. The work
 * runs in two stages. Building and sending the request ends with SubmitPasswordFailedTask on any
 * exception. Parsing the reply lets its statusCode select one UI task, and that stage's finally
 * posts DismissDialogTask.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class SubmitPasswordTask implements Runnable {
    final ChangePasswordActivity activity;
    private final String password;
    private final String key;
    private final String phoneNumber;
    private final String source;
    
    /**
     * The argument order is key, password, phoneNumber, source, and since all are Strings,
     * swapping two of them still compiles.
     */
    SubmitPasswordTask(ChangePasswordActivity activity,
        String key, String password, String phoneNumber, String source) {
        this.activity = activity;
        this.key = key;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.source = source;
    }
    
    public void run() {
        String encryptedPassword;
        String encryptedPhone;
        Map<String, String> params = new HashMap<String, String>();
        String response = null;
        try {
            String encryptedKey = null;
            String command = null;
            // source must match these literals exactly. A null source throws inside this try and
            // ends as SubmitPasswordFailedTask.
            if (source.equals("is_first_login")) {
                command = AesCipher.encrypt("tinsert", "com");
                encryptedKey = AesCipher.encrypt(key, "key");
                encryptedPassword = AesCipher.encrypt(password, "ins");
                encryptedPhone = AesCipher.encrypt(phoneNumber, "ins");
            }
            else if (source
                .equals("is_forget_password_to_change_password")) {
                command = AesCipher.encrypt("tchangepassword", "com");
                // The forgot-password flow sends "0" as the key.
                encryptedKey = AesCipher.encrypt("0", "key");
                encryptedPassword = AesCipher.encrypt(password, "cha");
                encryptedPhone = AesCipher.encrypt(phoneNumber, "cha");
            }
            else {
                // Any other source value takes this branch, sending the caller's key with the
                // change command.
                command = AesCipher.encrypt("tchangepassword", "com");
                encryptedKey = AesCipher.encrypt(key, "key");
                encryptedPassword = AesCipher.encrypt(password, "cha");
                encryptedPhone = AesCipher.encrypt(phoneNumber, "cha");
                
            }
            params.put("key", encryptedKey);
            params.put("command", command);
            // The password field name also depends on source: password for first login,
            // newPassword otherwise.
            if (source.equals("is_first_login")) {
                params.put("password", encryptedPassword);
            }
            else {
                params.put("newPassword", encryptedPassword);
            }
            params.put("phoneNumber", encryptedPhone);
            response = HttpUtils.sendRequest(ServerConfig.serverAddress,
                params);
        }
        catch (Exception e1) {
            // Encryption or send failures stop here. This return comes before the second try, so
            // that try's finally does not run on this path.
            e1.printStackTrace();
            activity.runOnUiThread(new SubmitPasswordFailedTask(this));
            return;
        }
        // An empty or null reply likewise returns before the second try.
        if (TextUtils.isEmpty(response)) {
            activity.runOnUiThread(new SubmitPasswordEmptyResponseTask(this));
            return;
        }
        try {
            JSONObject json;
            json = new JSONObject(response);
            
            int networkCode = json.getInt("network_code");
            // Only network_code 200 carries an encrypted result. Other codes go to
            // ShowErrorDialogRunnable.
            if (networkCode == 200) {
                String result = json.getString("result");
                Log.w(activity.tag, "解密前数据:" + result);
                String decryptedData = null;
                // A decryption failure posts NetworkErrorDismissTask and returns, and the finally
                // below still posts DismissDialogTask.
                try {
                    decryptedData = AesCipher.decrypt(result, "res");
                    Log.w(activity.tag, "解密后数据:" + decryptedData);
                }
                catch (Exception e) {
                    activity
                        .runOnUiThread(new NetworkErrorDismissTask(this));
                    e.printStackTrace();
                    return;
                }
                int statusCode = new JSONObject(decryptedData)
                    .getInt("statusCode");
                // Statuses 10001, 0 and 1 each post one task. Any other value posts nothing except
                // the finally dismissal.
                switch (statusCode) {
                    case 10001:
                        // Success passes the source, phone number and new password on so the UI
                        // can save them and move on.
                        activity.runOnUiThread(new PasswordSaveRunnable(
                            this, source, phoneNumber, password));
                        break;
                    case 0:
                        activity
                            .runOnUiThread(new VerifyFailedToastRunnable(
                                this));
                        break;
                    case 1:
                        activity
                            .runOnUiThread(new RequestErrorDismissRunnable(
                                this));
                        break;
                    default:
                        break;
                }
                
            }
            else {
                activity.runOnUiThread(new ShowErrorDialogRunnable(
                    this, networkCode));
                return;
            }
        }
        catch (JSONException e) {
            // A malformed reply or a missing field posts SetPasswordFailedRunnable.
            activity.runOnUiThread(new SetPasswordFailedRunnable(this));
            e.printStackTrace();
        }
        finally {
            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }
}
