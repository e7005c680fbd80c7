/*
 * Sends form-encoded POSTs with HttpURLConnection and wraps the HTTP status and the response body
 * in a JSON string; any exception turns into an empty string instead. postRequest, request and
 * sendRequest all call the same post. It also reports whether the active network is connected.
 * Every handle, show and error variant ends in one toast that shows the server error code, and the
 * variants that take a dialog dismiss it first.
 */
package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求工具
 */
public class HttpUtils {

	/**
	 * 以表单POST已加密的参数，返回 {"network_code":HTTP状态码,"result":响应内容}；没有响应时返回""
	 */
	public static String post(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Keys and values are joined as given, with no URL-encoding. A value must not hold '&'
			// or '=' unless it is already encoded. For example, {a=1, b=2} becomes "a=1&b=2", in
			// the map's iteration order.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) body.append('&');
				body.append(e.getKey()).append('=').append(e.getValue());
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten seconds each to connect and for each read; a timeout throws and ends in the
			// empty-string return.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[4096];
				// Reads 4 KB chunks until read returns -1 at the end of the stream.
				for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
				in.close();
			}
			// For example, a 404 with body "x" gives {"network_code":404,"result":"x"}; a reply
			// with no body gives an empty result.
			JSONObject reply = new JSONObject();
			reply.put("network_code", code);
			reply.put("result", buf.toString("UTF-8"));
			return reply.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Callers must treat "" as no reply; it covers connection failures, timeouts and JSON
			// errors alike.
			return "";
		} finally {
			// Runs on both the success path and the exception path, so the connection is always
			// released.
			if (conn != null) conn.disconnect();
		}
	}

	public static String postRequest(String url, Map<String, String> params) {
		return post(url, params);
	}

	public static String request(String url, Map<String, String> params) {
		return post(url, params);
	}

	public static String sendRequest(String url, Map<String, String> params) {
		return post(url, params);
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null when the device has no active network, and that case gives
		// false.
		return info != null && info.isAvailable() && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * 提示非200的network_code
	 */
	public static void handleNetworkCode(Activity activity, int code) {
		ToastUtil.show(activity, "服务器异常，错误码：" + code);
	}

	public static void handleNetworkCode(Activity activity, Dialog dialog, int code) {
		// A null dialog is skipped; either way the error toast still shows.
		if (dialog != null) dialog.dismiss();
		handleNetworkCode(activity, code);
	}

	public static void handleNetworkCodeWithDialog(Activity activity, Dialog dialog, int code) {
		handleNetworkCode(activity, dialog, code);
	}

	public static void handleError(Activity activity, int code) {
		handleNetworkCode(activity, code);
	}

	public static void handleError(Activity activity, Dialog dialog, int code) {
		handleNetworkCode(activity, dialog, code);
	}

	public static void handleErrorCode(Activity activity, int code) {
		handleNetworkCode(activity, code);
	}

	public static void showError(Activity activity, int code) {
		handleNetworkCode(activity, code);
	}

	public static void showError(Activity activity, Dialog dialog, int code) {
		handleNetworkCode(activity, dialog, code);
	}

	public static void showNetworkError(Activity activity, int code) {
		handleNetworkCode(activity, code);
	}

	public static void showNetworkErrorWithDialog(Activity activity, Dialog dialog, int code) {
		handleNetworkCode(activity, dialog, code);
	}
}
