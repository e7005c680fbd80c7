package com.jalsalio.icheck_there;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.jalsalio.icheck_there.activity.LoginActivity;
import com.jalsalio.icheck_there.database.DatabaseHelper;

import stubserver.StubServer;

/** Runs the app as a user would under Robolectric, against the stand-in server. */
public class AppRunner {
	public static StubServer server;
	private static final List<Activity> screens = new ArrayList<Activity>();

	/**
	 * Starts the stand-in server afresh from its seed data and points the school lookup at it through the proxy setting.
	 * Also drops a database left open by an earlier test's application.
	 */
	public static StubServer startServer(int port) throws Exception {
		// Closing first makes the next getInstance bind to this test's application context.
		DatabaseHelper.close();
		// Screens from an earlier test are forgotten here; closeScreens is what destroys them.
		screens.clear();
		if (server != null) {
			server.stop();
		}
		server = StubServer.start(port);
		// These proxy properties apply to http URLs only; https requests would bypass the stub
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Launches the manifest's launcher activity and follows it to the next screen it opens. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// get(0) throws if the manifest declares no launcher activity.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(cls, main).setup().get();
		// Null when the launcher opens nothing within 10 s.
		return next(splash, 10000);
	}

	/** Waits for the activity to start another one, then starts that one. */
	public static Activity next(Activity from, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		Intent intent;
		// getNextStartedActivity consumes the intent, so each started activity is picked up once.
		while ((intent = shadowOf(from).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end) {
				return null;
			}
			Thread.sleep(50);
			// Idling lets callbacks that worker threads posted to the main looper run; without it
			// a start made from such a callback is never seen.
			shadowOf(Looper.getMainLooper()).idle();
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Only screens opened through next are tracked; the splash from launch and the
		// LoginActivity from login are not.
		screens.add(activity);
		return activity;
	}

	/** Leaves every screen that next() opened, so that none of their threads (countdowns) outlives the test. */
	public static void closeScreens() {
		for (Activity activity : screens) {
			// Skipping destroyed activities avoids a second onDestroy.
			if (!activity.isDestroyed()) {
				ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
			}
		}
		screens.clear();
	}

	/** Lets the looper run until the condition holds (the app's worker threads post back to it). */
	public static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		// One idle pass runs before the first check, so a timeout of 0 still delivers pending
		// callbacks once.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** With the seeded school chosen, logs in through the login screen and returns the screen it opens. */
	public static Activity login(String teacherId, String password) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the address and school are in place before the login
		// screen is built.
		context.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE).edit()
				.putString("address", "http://127.0.0.1:" + server.port() + "/").putString("schoolName", "东方理工大学")
				.commit();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_et_teacher_id)).setText(teacherId);
		((EditText) login.findViewById(R.id.login_et_password)).setText(password);
		login.findViewById(R.id.login_btn_login).performClick();
		return next(login, 10000);
	}

	/** A Wi-Fi-only device: no mobile network at all, Wi-Fi connected. */
	public static void wifiOnly() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		// A null mobile entry models a device without a mobile radio, not one that is merely
		// disconnected.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** The texts a user sees on the screen, list rows included. */
	public static String screen(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// An INVISIBLE or GONE view is skipped together with everything under it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews add nothing, so the output has no blank lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		// Rows are built from the adapter instead of read from child views, so rows outside the
		// visible area are included too.
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// A null convertView makes the adapter build a fresh row for each position.
				collect(adapter.getView(i, null, (ViewGroup) view), sb);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	/** Sends a push as the push service would: a broadcast to the app's manifest receivers. */
	public static void push(Intent intent) throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idling lets the receivers run before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
