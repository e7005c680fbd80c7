// Stand-in for JPush cn.jpush.android.api.InstrumentedActivity: a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
