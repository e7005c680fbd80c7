package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityManager {
	private Activity activity;

	public CityManager(Activity activity) {
		this.activity = activity;
	}

	private HashMap provinceCache = new HashMap();
	private HashMap cityCache = new HashMap();
	private HashMap schoolCache = new HashMap();

	public String readSchoolData() {
		String result = null;
		try {
			InputStream is = activity.getResources().getAssets()
					.open("school_data.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			result = EncodingUtils.getString(buffer, "utf-8");
			Log.i("GetAddressUtils", result);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 传递一个省 输出返回内容为city
	public List getCities(String province) {
		return (List) LoginSession.cityMap.get(province);

	}

	// 读取学校信息
	public List loadProvinces() {
		List list = new ArrayList();

		JSONArray cityInfos = null;
	

		String json = readSchoolData().toString();

		boolean is = TextUtils.isEmpty(json);
		try {
			if (!is) {

				JSONArray jsonArray = new JSONArray(json);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject shengObject = jsonArray.getJSONObject(i);

					String name = shengObject.getString("province");

					list.add(name);

					cityInfos = shengObject.getJSONArray("cityList");
					List list2 = new ArrayList();

					for (int j = 0; j < cityInfos.length(); j++) {

						JSONObject cityObject = cityInfos.getJSONObject(j);
						String name0 = cityObject.getString("city");
						list2.add(name0);
						if (j == cityInfos.length() - 1) {
							LoginSession.cityMap.put(name, list2);
						}
						JSONArray array = cityObject.getJSONArray("schoolList");
						List list3 = new ArrayList();
						for (int k = 0; k < array.length(); k++) {
							JSONObject asdObject = array.getJSONObject(k);
							String name1 = asdObject.getString("school");
							list3.add(name1);
							if (k == array.length() - 1) {
								LoginSession.schoolMap.put(name0, list3);
							}
						}

					}

				}
				return list;
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	// 根据传回来的城市名 求出这个城市名下的学校
	public List getSchools(String city) {

		return (List) LoginSession.schoolMap.get(city);

	}
}
