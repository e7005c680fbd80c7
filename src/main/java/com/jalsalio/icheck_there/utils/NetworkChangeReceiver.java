/*
 * Reacts to broadcasts for LoginService by refreshing the stored credentials. When connectivity
 * returns while the user is logged out, it starts a LoginThread to log in again.
 * LoginService.networkWasAvailable records the network state seen at the previous broadcast, so
 * only a change from unavailable to available triggers the attempt.
 */
package com.jalsalio.icheck_there.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

class NetworkChangeReceiver extends BroadcastReceiver
{

  final LoginService service;

	NetworkChangeReceiver(LoginService service)
	{
			super();
			this.service = service;
	}

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if(intent != null){
    String action = intent.getAction();
    if(!TextUtils.isEmpty(action)){
    	
		// Reloaded on every broadcast before the check below, since LoginThread reads these
		// service fields. Missing keys become empty strings.
		service.teacherId = service.prefs.getString("teacherId", "");
		service.userPassword = service.prefs.getString("userPassword", "");
		service.jpushId = service.prefs.getString("jpushId", "");
		Log.w(service.tag, "teacherId" + service.teacherId);
		Log.w(service.tag, "userPassword" + (TextUtils.isEmpty(service.userPassword) ? "" : "******"));
    	Log.w(service.tag,action);
      Log.w(service.tag, "网络状态"+ !LoginService.networkWasAvailable);
        if(!LoginService.networkWasAvailable
        	&& 
        	action.equals("android.net.conn.CONNECTIVITY_CHANGE")
        	&& 
        	service.isNetworkAvailable(context)
        	&&
        	!LoginSession.loggedIn
        			)
         		 {      		

        	 	Log.w(service.tag+"网络状态", !LoginService.networkWasAvailable+"");
        	 	
        	// An empty teacherId or password skips the attempt, for example before any login has
        	// been saved.
        	if (!TextUtils.isEmpty(service.teacherId) &&!TextUtils.isEmpty(service.userPassword))
        	{new LoginThread(this).start();}     
        	 		 }
       
        
       // Updated for every non-empty action, not just connectivity changes, so the next broadcast
       // compares against the current state.
       LoginService.networkWasAvailable = service.isNetworkAvailable(service.getApplicationContext());
    }
    }
  }
}
