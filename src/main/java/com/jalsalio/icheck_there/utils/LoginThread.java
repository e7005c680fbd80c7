package com.jalsalio.icheck_there.utils;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

class LoginThread extends Thread
{

  final NetworkChangeReceiver receiver;

	LoginThread(NetworkChangeReceiver networkchangereceiver1)
	{
			super();
			receiver = networkchangereceiver1;
	}

  @Override
  public void run()
  {
    try
    {
      HashMap hashmap = new HashMap();
      String s = AesCipher.encrypt("tlogin", "com");
      hashmap.put("command", s);
      s = AesCipher.encrypt(receiver.service.tempText, "log");
      hashmap.put("teacherId", s);
      s = AesCipher.encrypt(receiver.service.tempText2, "log");
      hashmap.put("userPassword", s);
      s = AesCipher.encrypt("0", "log");
      hashmap.put("key", s);
      s = AesCipher.encrypt(receiver.service.tempText3, "log");
      hashmap.put("jpushId", s);
      s = HttpUtils.post(ServerConfig.serverAddress, hashmap);
      Log.i(receiver.service.tag, (new StringBuilder("result:")).append(s).toString());
      if(receiver.service.handler != null)
      {
        Message message = Message.obtain(receiver.service.handler, 1, s);
        receiver.service.handler.sendMessage(message);
      }
    }
    catch(UnsupportedEncodingException unsupportedencodingexception)
    {
      unsupportedencodingexception.printStackTrace();
    }
    catch(IOException ioexception)
    {
      ioexception.printStackTrace();
    }
    catch(Exception ert)
    {
      ert.printStackTrace();
    }
  }
}
