// Stand-in for Umeng analytics (obfuscated class com.umeng.a.a_2): a setting switch that records nothing.
package com.umeng.a;

public class a_2 {
	public static void a(boolean on) {
	}
}
