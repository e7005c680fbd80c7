/*
 * Holds the server address that LoginService loads from preferences on creation.
 */
package com.jalsalio.icheck_there.utils;

/**
 * 服务器地址
 *
 */
public class ServerConfig {
	
	public static String serverAddress;
	
}
