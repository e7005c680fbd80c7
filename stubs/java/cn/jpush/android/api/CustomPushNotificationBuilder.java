// Stand-in for JPush cn.jpush.android.api.CustomPushNotificationBuilder: holds the notification layout settings.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
	public int statusBarDrawable;
	public int layoutIconDrawable;

	/**
	 * Ignores every argument here, while JPush uses them to lay out the notification.
	 */
	public CustomPushNotificationBuilder(Context context, int layoutRes, int iconViewId, int titleViewId, int textViewId) {
	}
}
