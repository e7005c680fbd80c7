/*
 * Holds process-wide static state shared across the app: the login flag read by
 * NetworkChangeReceiver and the province-to-cities and city-to-schools maps filled by CityManager.
 */
package com.jalsalio.icheck_there.utils;

import java.util.HashMap;

//用于登录时的成员变量 储存
public class LoginSession {
	/**
	 * Starts as true, so no automatic re-login is attempted until other code sets it to false.
	 */
	public static boolean loggedIn = true;
	//是否是debug模式
	public static boolean debugMode = false;
	public static HashMap cityMap = new HashMap();
	public static HashMap schoolMap = new HashMap();
}
