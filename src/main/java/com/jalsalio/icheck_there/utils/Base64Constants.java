/*
 * Holds the Base64 padding character and 64-character alphabet as package statics.
 */
package com.jalsalio.icheck_there.utils;

class Base64Constants {
	static char padChar = '=';
	/** Base64的字符表 */
	static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
}
