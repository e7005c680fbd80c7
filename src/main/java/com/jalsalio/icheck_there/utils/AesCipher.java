/*
 * Encrypts and decrypts strings with AES, under a key cut or zero-filled to 16 bytes and a cipher
 * mode picked by the static mode field. getTransformation builds the transformation string and
 * also sets the shared static useIv flag, so encrypt and decrypt must call it before they test
 * that flag. Encrypt outputs URL-encoded Base64 text, and decrypt strips those layers in reverse
 * order before decrypting. All state is static and shared by every caller.
 */
package com.jalsalio.icheck_there.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以aes算法实现加密、解密功能
 * 
 */
public class AesCipher {

	/**
	 * Its 16 characters give the 16-byte IV that AES needs in CBC, CFB and OFB modes; encrypt and
	 * decrypt must use the same value.
	 */
	private static String iv = "1234567890123456";

	private static String algorithm = "AES";	// 加密算法
	private static String transformation = "";	// 加密算法，加密模式，加密填充
	/**
	 * Written by getTransformation and read right after it in encrypt and decrypt; true means init
	 * is given the IV.
	 */
	private static boolean useIv = false;
	private static String padding = "PKCS5Padding";	// 填充方式
	
	private static int mode=0;// 加密模式：0 ECB，1 CBC，2 CFB，3 OFB
	private static int blockSize = 16; // 密钥长度：128bit
	private static String keyPadChar = "0"; // 填充密钥

	/**
	 * 获取加密算法，模式，填充方式
	 * @param cipherMode 加密模式：0 ECB，1 CBC，2 CFB，3 OFB
	 * @return Algorithm+"/"+CipherMode+"/"+Padding
	 */
	public static String getTransformation(int cipherMode){
		// A value outside 0 to 3 changes neither field, so the previous transformation and useIv
		// are kept and returned.
		switch(cipherMode){
		case 0:
			useIv = false;
			transformation = new StringBuilder(algorithm).append("/").append(CipherMode.ECB.getName()).append("/").append(padding).toString();
			break;
		case 1:
			useIv = true;
			transformation = new StringBuilder(algorithm).append("/").append(CipherMode.CBC.getName()).append("/").append(padding).toString();
			break;
		case 2:
			useIv = true;
			transformation = new StringBuilder(algorithm).append("/").append(CipherMode.CFB.getName()).append("/").append(padding).toString();
			break;
		case 3:
			useIv = true;
			transformation =  new StringBuilder(algorithm).append("/").append(CipherMode.OFB.getName()).append("/").append(padding).toString();
			break;
		}
		
		return transformation;
	}
	
	
	/**
	 * 填充密钥
	 * 
	 * @param strKey > 加密密钥
	 * @return 16字节的密钥字符串
	 */
	public static String padKey(String strKey, int blockSize, String keyPadChar) {
		// Java zero-fills new arrays, so a short key ends in zero bytes: key "abc" gives its 3
		// bytes plus 13 zeros, while a 20-byte key keeps only its first 16. The key bytes come
		// from the platform default charset.
		byte[] key = new byte[16];
		byte[] bytesKey = strKey.getBytes();
		// 超过16字节的部分舍去
		for (int i = 0; i < bytesKey.length && i < key.length; i++) {
			key[i] = bytesKey[i];
		}
		return new String(key);
	}
	
	/**
	 * 加密
	 * 
	 * @param strEncrypt > 待加密字符串
	 * @param strKey 	 > 加密密钥
	 * @return String > URL编码后的Base64密文
	 * @throws UnsupportedEncodingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String encrypt(String strEncrypt, String strKey)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// // 填充密钥
		String paddedKey = padKey(strKey, blockSize, keyPadChar);
		// // 获取加密转换
		Cipher cipher = Cipher.getInstance(getTransformation(mode));
		// 根据指定的字节数组构造一个密钥,加密算法AES
		SecretKeySpec key = new SecretKeySpec(paddedKey.getBytes(), algorithm);
		// 向量
		IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
		// 初始化
		if (!useIv) {
			cipher.init(Cipher.ENCRYPT_MODE, key);
		} else {
			cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		}
		// 加密待加密内容
		byte[] encryptedBytes = cipher.doFinal(strEncrypt.getBytes("utf-8"));

		// Base64 text can contain '+', '/' and '=', which URLEncoder turns into percent escapes so
		// the result can travel in a URL.
		String encodeStr = new String(Base64Codec.encode(encryptedBytes));// // 对字节数组进行编码
		encodeStr = URLEncoder.encode(encodeStr, "UTF-8");
		return encodeStr;
	}
	
	/**
	 * 解密
	 * 
	 * @param strDecrypt > 待解密内容（密文）
	 * @param strKey 	 > 加密密钥
	 * @return String 	 > 解密之后的字符串
	 * @throws UnsupportedEncodingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String decrypt(String strDecrypt, String strKey)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// URL解码
		String strDec = URLDecoder.decode(strDecrypt, "UTF-8");
		// 填充密钥
		String key = padKey(strKey, blockSize, keyPadChar);
		// The key is derived exactly as in encrypt, so the same strKey must be given to both.
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), algorithm);
		Cipher cipher = Cipher.getInstance(getTransformation(mode));
		// 向量
		IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
		if (!useIv) {
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
		} else {
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		}
		// Input must be the URL-encoded form produced by encrypt, because URLDecoder maps a raw
		// '+' to a space and that would corrupt the Base64 before this decode.
		byte[] decodedValue = Base64Codec.decode(strDec.getBytes());
		// A wrong key or IV usually surfaces here as BadPaddingException from the padding check.
		byte[] decryptedValue = cipher.doFinal(decodedValue);
		strDecrypt = new String(decryptedValue, "utf-8");
		return strDecrypt;
	}

	

	
}
