/*
 * Converts between raw bytes or strings and Base64 text by pumping data through Base64OutputStream
 * or Base64InputStream. The string helpers turn text into bytes with the caller's charset and
 * encode them, reading the result as ASCII; decoding runs the same steps in reverse. The
 * byte-array helpers wrap the arrays in in-memory streams and hand them to the stream helpers,
 * which share copyStream to move the data. Any IOException, including the one raised for malformed
 * Base64, reaches callers of the array and string helpers as a RuntimeException.
 */
package com.jalsalio.icheck_there.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class Base64Codec {
	/**
	 * 字符串编码
	 * 
	 * @param str
	 * @param charset
	 *            编码
	 * @return 编码后的字符串
	 */
	public static String encodeString(String str, String charset) {
		byte[] bytesIn = null;
		try {
			bytesIn = str.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Unsupported charset: " + charset, e);
		}
		byte[] bytesOut = encode(bytesIn);
		try {
			return new String(bytesOut, "ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("ASCII is not supported!", e);
		}
	}

	/*
	 * 将输入流中的数据全部复制到输出流
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int size;
		// read returns -1 only at end of stream, and only the first size bytes of the buffer are
		// valid on each pass. Writing the whole buffer would repeat stale bytes. Neither stream is
		// closed here.
		while ((size = in.read(buffer)) != -1) {
			out.write(buffer, 0, size);
		}
	}

	/**
	 * 从输入流中解析数据并编码为Base64格式
	 * 
	 * @param in
	 *            原始输入流
	 * @param out
	 *            Base64编码流
	 * @param lineLen
	 *            每行字符数
	 * @throws IOException
	 *             IO错误
	 */
	public static void encodeStream(InputStream in, OutputStream out,
			int lineLen) throws IOException {
		Base64OutputStream encodedOut = new Base64OutputStream(out, lineLen);
		copyStream(in, encodedOut);
		// Writes out the 1 or 2 bytes still held after the last full 3-byte group, with padding.
		// Without this call a 4-byte input would lose its last byte. The target stream is left
		// open.
		encodedOut.encodeBuffer();
	}

	/**
	 * 对原始数据编码为Base64格式,不做分行处理
	 * 
	 * @param bytesIn
	 *            原始数据
	 */
	public static byte[] encode(byte[] bytesIn) {
		// A line length of 0 turns off line breaks, so the output is one unbroken run of
		// characters.
		return encodeWithLineLength(bytesIn, 0);
	}

	/**
	 * 对源数据编码成Base64格式
	 * 
	 * @param bytesIn
	 *            原始数据
	 * @param lineLen
	 *            每行字符数(多于1行时)
	 * @return 编码后的数据
	 */
	public static byte[] encodeWithLineLength(byte[] bytesIn, int lineLen) {
		ByteArrayInputStream in = new ByteArrayInputStream(bytesIn);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The output has 4 characters for every 3 input bytes, rounded up, plus CR LF pairs
			// when lineLen is set. For example, 5 bytes give 8 characters.
			encodeStream(in, out, lineLen);
		} catch (IOException e) {
			// 捕获到这个错误不应该发生
			throw new RuntimeException("Unexpected I/O error", e);
		} finally {
			try {
				in.close();
			} catch (Throwable t) {
				// ignore
			}
			try {
				out.close();
			} catch (Throwable t) {
				// ignore
			}
		}
		return out.toByteArray();
	}

	/**
	 * 将已经经Base64编码的数据解码为字符串
	 * 
	 * @param str
	 *            编码字符串
	 * @param charset
	 *            编码
	 * @return 对编码字符串解码之后的字符串.
	 */
	public static String decodeString(String str, String charset) {
		byte[] bytesIn = null;
		try {
			bytesIn = str.getBytes("ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("ASCII is not supported!", e);
		}
		byte[] bytesOut = decode(bytesIn);
		try {
			return new String(bytesOut, charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Unsupported charset: " + charset, e);
		}
	}

	/**
	 * 将数据进行Base64解码
	 * 
	 * @param in
	 *            Base64编码流
	 * @param out
	 *            解码数据流
	 * @throws IOException
	 *             IO错误
	 */
	public static void decodeStream(InputStream in, OutputStream out)
			throws IOException {
		Base64InputStream decodeIn = new Base64InputStream(in);
		copyStream(decodeIn, out);
	}

	/**
	 * 将Base64编码数据解码为原始数据
	 * 
	 * @param bytesIn
	 *            Base64编码数据
	 * @return 原始数据
	 */
	public static byte[] decode(byte[] bytesIn) {
		ByteArrayInputStream in = new ByteArrayInputStream(bytesIn);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Malformed Base64 makes the decoder throw an IOException here, and it ends up wrapped
			// in the RuntimeException below.
			decodeStream(in, out);
		} catch (IOException e) {
			// 捕获到这个错误不应该发生
			throw new RuntimeException("Unexpected I/O error", e);
		} finally {
			try {
				in.close();
			} catch (Throwable t) {
				// ignore
			}
			try {
				out.close();
			} catch (Throwable t) {
				// ignore
			}
		}
		// The bytes are still readable after close, since closing a ByteArrayOutputStream does not
		// affect its contents.
		return out.toByteArray();
	}
}
