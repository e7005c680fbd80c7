/*
 * Loads a province, city and school hierarchy from the school_data.txt asset and answers lookups
 * from it. loadProvinces reads the JSON text through readSchoolData and returns the province names
 * in file order. As a side effect it fills LoginSession.cityMap and LoginSession.schoolMap.
 * getCities and getSchools only read those maps, so they return null until loadProvinces has run,
 * and for names it never stored.
 */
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
			// The buffer is sized by available() and filled with a single read. The method returns
			// null if opening or reading the asset fails.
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

		boolean empty = TextUtils.isEmpty(json);
		try {
			if (!empty) {

				// Expects an array of objects with "province" and "cityList". Each city holds
				// "city" and "schoolList", and each school entry holds "school".
				JSONArray jsonArray = new JSONArray(json);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject provinceObject = jsonArray.getJSONObject(i);

					String provinceName = provinceObject.getString("province");

					list.add(provinceName);

					cityInfos = provinceObject.getJSONArray("cityList");
					List cities = new ArrayList();

					for (int j = 0; j < cityInfos.length(); j++) {

						JSONObject cityObject = cityInfos.getJSONObject(j);
						String cityName = cityObject.getString("city");
						cities.add(cityName);
						// The list is stored only when the last city is reached, so a province
						// with an empty cityList gets no map entry. The same holds for schools
						// below.
						if (j == cityInfos.length() - 1) {
							LoginSession.cityMap.put(provinceName, cities);
						}
						JSONArray schoolArray = cityObject.getJSONArray("schoolList");
						List schools = new ArrayList();
						for (int k = 0; k < schoolArray.length(); k++) {
							JSONObject schoolObject = schoolArray.getJSONObject(k);
							String schoolName = schoolObject.getString("school");
							schools.add(schoolName);
							if (k == schoolArray.length() - 1) {
								// Keyed by city name alone, so a city name repeated under two
								// provinces keeps the school list of the later one.
								LoginSession.schoolMap.put(cityName, schools);
							}
						}

					}

				}
				return list;
			}
		} catch (JSONException e) {

			// Parsing stops at the first bad entry, and the provinces already added are still
			// returned.
			e.printStackTrace();
		}
		return list;
	}

	// 根据传回来的城市名 求出这个城市名下的学校
	public List getSchools(String city) {

		return (List) LoginSession.schoolMap.get(city);

	}
}
