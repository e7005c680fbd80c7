/*
 * Reads incoming SMS PDUs, pulls the first standalone four-digit code from each message body that
 * has a sender, and sends that code to the given Handler.
 */
package com.jalsalio.icheck_there.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取短信验证码接收器
 *
 */
public class SmsReceiver extends BroadcastReceiver {



    /**
     * Matches exactly four digits with no digit on either side: "code 1234 sent" yields 1234,
     * while "123456" yields nothing.
     */
    private String codePattern = "(?<!\\d)\\d{4}(?!\\d)";
    public Handler handler;

    public SmsReceiver(Handler handler){
        this.handler=handler;
    }


    private String extractCode(String message) {
        String code = null;
        if (!TextUtils.isEmpty(message)) {
            Pattern p = Pattern.compile(codePattern);
            Matcher m = p.matcher(message);
            if (m.find()) {
                code = m.group();
            }
        }
        return code;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        SmsMessage msg = null;
        if (null != bundle) {
            // pdus holds one byte array per message part; without it the intent is ignored.
            Object[] smsObj = (Object[]) bundle.get("pdus");
            if(smsObj==null){
                return;
            }
            for (Object object : smsObj) {
                // Each part is decoded and searched on its own, so a code split across two parts
                // is not found.
                msg = SmsMessage.createFromPdu((byte[]) object);
                String smsBody = msg.getMessageBody();//得到的是短信内容

                // 短信内容含验证码，不写入日志
                Log.d("logo", "message     received");

                String from = msg.getOriginatingAddress();//获取手机号

                Log.d("logo", "from     " + from);

                if (!TextUtils.isEmpty(from)) {
                    String code = extractCode(smsBody);
                    if (!TextUtils.isEmpty(code)&& handler!=null) {
                        // The message carries what 100098 and the code string as obj, so the
                        // handler must test that what value.
                        handler.sendMessage(Message.obtain(handler,
                                100098, code));
                    }
                }
            }

        }

    }






}
