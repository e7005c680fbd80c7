/*
 * Four block cipher modes; getName returns the constant's own name, for example "CBC".
 */
package com.jalsalio.icheck_there.utils;

/**
 * 加密模式
 */
public enum CipherMode {
	ECB, CBC, CFB, OFB;

	public String getName() {
		return name();
	}
}
