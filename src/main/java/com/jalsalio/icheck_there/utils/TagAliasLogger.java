package com.jalsalio.icheck_there.utils;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class TagAliasLogger implements TagAliasCallback {
	private final String tag = this.getClass().getSimpleName();

	@Override
	public void gotResult(int code, String alias, Set tags) {
		switch (code) {
		case 0:
			// 别名设置成功
			Log.w(tag, "别名设置成功");
			Log.w(tag, "别名：" + alias);
			Log.w(tag, "标签：" + tags);
			break;
		case 6002:
			// 设置超时
			Log.w(tag, "设置超时");
			break;
		case 6001:
			// 无效的设置，tag/alias 不应参数都为 null
			Log.w(tag, "无效的设置，tag/alias 不应参数都为 null");
			break;
		case 6003:
			// alias 字符串不合法
			Log.w(tag, "alias 字符串不合法");
			break;
		case 6004:
			// alias超长。最多 40个字节
			Log.w(tag, "alias超长。最多 40个字节");
			break;
		case 6005:
			// 某一个 tag 字符串不合法
			Log.w(tag, "某一个 tag 字符串不合法");
			break;
		case 6006:
			// 某一个 tag 超长。一个 tag 最多 40个字节
			Log.w(tag, "某一个 tag 超长。一个 tag 最多 40个字节");
			break;
		case 6007:
			// tags 数量超出限制。最多 100个
			Log.w(tag, "tags 数量超出限制。最多 100个");
			break;
		case 6008:
			// alias超长。最多 40个字节
			Log.w(tag, "alias超长。最多 40个字节");
			break;
		case 6011:
			// 10s内设置tag或alias大于10次
			Log.w(tag, "10s内设置tag或alias大于10次");
			break;
		}
	}
}
