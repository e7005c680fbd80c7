/*
 * Sends a login request on a background thread, using the credentials held by the receiver's
 * LoginService, and hands the server reply to the service's handler.
 */
package com.jalsalio.icheck_there.utils;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

class LoginThread extends Thread
{

  final NetworkChangeReceiver receiver;

	LoginThread(NetworkChangeReceiver receiver)
	{
			super();
			this.receiver = receiver;
	}

  @Override
  public void run()
  {
    try
    {
      HashMap params = new HashMap();
      // Each value is passed through AesCipher.encrypt, with "com" for the command and "log" for
      // every other field.
      params.put("command", AesCipher.encrypt("tlogin", "com"));
      params.put("teacherId", AesCipher.encrypt(receiver.service.teacherId, "log"));
      params.put("userPassword", AesCipher.encrypt(receiver.service.userPassword, "log"));
      params.put("key", AesCipher.encrypt("0", "log"));
      params.put("jpushId", AesCipher.encrypt(receiver.service.jpushId, "log"));
      String result = HttpUtils.post(ServerConfig.serverAddress, params);
      Log.i(receiver.service.tag, (new StringBuilder("result:")).append(result).toString());
      // Without a handler the reply is only logged. The message carries what 1 and the reply
      // string as obj.
      if(receiver.service.handler != null)
      {
        Message message = Message.obtain(receiver.service.handler, 1, result);
        receiver.service.handler.sendMessage(message);
      }
    }
    catch(UnsupportedEncodingException e)
    {
      // Failures are only printed, and no message reaches the handler, so the service gets no
      // reply for this attempt.
      e.printStackTrace();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
