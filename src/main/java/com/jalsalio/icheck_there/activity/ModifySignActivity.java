/*
 * Lets the user change one student's sign-in marks for a course hour on a dialog-style screen.
 * onCreate binds the views and wires the clicks, then reads the saved user and server address and
 * the student's record from the launching Intent. From signState it paints three check slots, each
 * "0" (grey) or "1" (green). Tapping a slot flips it, and confirm compares the slots with the
 * originals captured at load. Only when the network is up and a slot differs does it hide the info
 * panel and start ModifySignTask on a new thread. Cancel, back and unconsumed touches broadcast
 * "is_who_to_coursesignactivity" and close the screen, and a "logOut" receiver stays registered
 * from onCreate to onDestroy.
 */
package com.jalsalio.icheck_there.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.ServerConfig;

public class ModifySignActivity extends Activity implements View.OnClickListener {
	private LinearLayout rootLayout, infoLayout,statusLayout, firstLayout, secondLayout, thirdLayout;
	private TextView nameView, confirmView, cancelView,tipView;
	private ImageView firstImage, secondImage, thirdImage, leaveImage;
	private SharedPreferences prefs;
	private String signState, studentName;
	/**
	 * firstState, secondState and thirdState hold the current "0"/"1" of each slot. They change on
	 * every tap and are compared at confirm time with the original values.
	 */
	String studentUserId, firstState, secondState, courseId, courseHour;
	/**
	 * Only thirdState starts as ""; firstState and secondState start null, and both count as empty for
	 * TextUtils.isEmpty.
	 */
	String updatedSignState, updatedResult, absentNumber, thirdState = "";
	/**
	 * These originals are set only together with the three states in updateStateViews. If
	 * signState is missing, "L" or outside "0".."7", they stay null and the states stay empty, and
	 * confirm then just closes.
	 */
	private String originalFirst, originalSecond, originalThird, signTimes;
	/**
	 * These are static, so all instances share them. sessionKey is filled from the preferences in
	 * startSubmit just before the task thread starts.
	 */
	static String userId, sessionKey;
	final String tag = this.getClass().getSimpleName();
	private LogOutReceiver logOutReceiver;

	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter logOutFilter = new IntentFilter();
		logOutFilter.addAction("logOut");
		registerReceiver(logOutReceiver, logOutFilter);
	}

	private void bindViews() {
		tipView = (TextView) this.findViewById(R.id.modify_sign_tv_tip);
		infoLayout = (LinearLayout) this
				.findViewById(R.id.modify_sign_ll_info);
		nameView = (TextView) this.findViewById(R.id.modify_sign_tv_name);
		confirmView = (TextView) this.findViewById(R.id.modify_sign_tv_confirm);
		cancelView = (TextView) this.findViewById(R.id.modify_sign_tv_cancel);
		statusLayout = (LinearLayout) this
				.findViewById(R.id.modify_sign_ll_status);
		firstLayout = (LinearLayout) this
				.findViewById(R.id.modify_sign_ll_first);
		secondLayout = (LinearLayout) this
				.findViewById(R.id.modify_sign_ll_second);
		thirdLayout = (LinearLayout) this
				.findViewById(R.id.modify_sign_ll_third);
		leaveImage = (ImageView) this.findViewById(R.id.modify_sign_img_leave);
		firstImage = (ImageView) this
				.findViewById(R.id.modify_sign_img_first);
		secondImage = (ImageView) this
				.findViewById(R.id.modify_sign_img_second);
		thirdImage = (ImageView) this
				.findViewById(R.id.modify_sign_img_third);
		rootLayout = (LinearLayout) this.findViewById(R.id.modify_sign_ll);
	}

	private void setClickListeners() {
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		firstLayout.setOnClickListener(this);
		secondLayout.setOnClickListener(this);
		thirdLayout.setOnClickListener(this);
	}

	private void loadIntentData() {
		// Missing preference entries fall back to "". Note that this writes the global
		// ServerConfig.serverAddress that other code reads.
		prefs = getSharedPreferences("pre_default_user", MODE_PRIVATE);
		userId = prefs.getString("userId", "");
		ServerConfig.serverAddress = prefs.getString("address",
				"");
		
		studentName = getIntent().getStringExtra("studentName");

		signState = getIntent().getStringExtra("signState");
		studentUserId = getIntent().getStringExtra("studentUserId");
		courseId = getIntent().getStringExtra("courseId");
		// The extra key is spelled "courseHourse" and must match whatever the sender puts in the
		// Intent.
		courseHour = getIntent().getStringExtra("courseHourse");
		signTimes = getIntent().getStringExtra("signTimes");
		Log.d(tag, "-------------signState is " + signState);
		Log.d(tag, "-------------courseHourse is " + courseHour);
		// Must run after bindViews, because updateStateViews writes to the bound views.
		updateStateViews();
	}
	/**
	 * signState "0".."7" works as a bit mask over the slots: 1 is the first slot, 2 the second and
	 * 4 the third. For example, "5" = 1 + 4 paints the first and third slots green and the second
	 * grey, and sets the states to "1","0","1".
	 */
	private void updateStateViews(){
		if(!TextUtils.isEmpty(studentName)){
			nameView.setText(studentName);
		}else{
			// "xxx" is shown when the Intent has no student name.
			nameView.setText("xxx");
		}
		// "L" hides the slot panel and the root layout and shows only the leave image. No slot
		// state is set in that case, so slot taps do nothing and confirm closes the screen.
		if (!TextUtils.isEmpty(signState)) {
			if (signState.equals("L")) {
				statusLayout.setVisibility(View.GONE);
				leaveImage.setVisibility(View.VISIBLE);
				rootLayout.setVisibility(View.GONE);
			} else {
				statusLayout.setVisibility(View.VISIBLE);
				leaveImage.setVisibility(View.GONE);
				if (signState.equals("0")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					firstState = "0";
					originalFirst = "0";
					secondState = "0";
					originalSecond = "0";
					thirdState = "0";
					originalThird = "0";
				} else if (signState.equals("1")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					firstState = "1";
					originalFirst = "1";
					secondState = "0";
					originalSecond = "0";
					thirdState = "0";
					originalThird = "0";
				} else if (signState.equals("2")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					firstState = "0";
					originalFirst = "0";
					secondState = "1";
					originalSecond = "1";
					thirdState = "0";
					originalThird = "0";
				} else if (signState.equals("3")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					firstState = "1";
					originalFirst = "1";
					secondState = "1";
					originalSecond = "1";
					thirdState = "0";
					originalThird = "0";
				} else if (signState.equals("4")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					firstState = "0";
					originalFirst = "0";
					secondState = "0";
					originalSecond = "0";
					thirdState = "1";
					originalThird = "1";
				} else if (signState.equals("5")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					firstState = "1";
					originalFirst = "1";
					secondState = "0";
					originalSecond = "0";
					thirdState = "1";
					originalThird = "1";
				} else if (signState.equals("6")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					firstState = "0";
					originalFirst = "0";
					secondState = "1";
					originalSecond = "1";
					thirdState = "1";
					originalThird = "1";
				} else if (signState.equals("7")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					secondImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					firstState = "1";
					originalFirst = "1";
					secondState = "1";
					originalSecond = "1";
					thirdState = "1";
					originalThird = "1";
				}
			}
		}
		// signTimes uses the same bit mask to choose which slots are shown; "3", for instance,
		// shows only the first two. INVISIBLE keeps each hidden slot's space, so the shown slots
		// keep their positions. Values outside "0".."7" leave visibility as it is.
		if (!TextUtils.isEmpty(signTimes)) {
			if (signState.equals("L")) {
				statusLayout.setVisibility(View.GONE);
				leaveImage.setVisibility(View.VISIBLE);
				rootLayout.setVisibility(View.GONE);
			} else {
				statusLayout.setVisibility(View.VISIBLE);
				leaveImage.setVisibility(View.GONE);
				if (signTimes.equals("0")) {
					firstImage.setVisibility(View.INVISIBLE);
					secondImage.setVisibility(View.INVISIBLE);
					thirdImage.setVisibility(View.INVISIBLE);

				} else if (signTimes.equals("1")) {
					firstImage.setVisibility(View.VISIBLE);
					secondImage.setVisibility(View.INVISIBLE);
					thirdImage.setVisibility(View.INVISIBLE);

				} else if (signTimes.equals("2")) {
					firstImage.setVisibility(View.INVISIBLE);
					secondImage.setVisibility(View.VISIBLE);
					thirdImage.setVisibility(View.INVISIBLE);

				} else if (signTimes.equals("3")) {
					firstImage.setVisibility(View.VISIBLE);
					secondImage.setVisibility(View.VISIBLE);
					thirdImage.setVisibility(View.INVISIBLE);

				} else if (signTimes.equals("4")) {
					firstImage.setVisibility(View.INVISIBLE);
					secondImage.setVisibility(View.INVISIBLE);
					thirdImage.setVisibility(View.VISIBLE);

				} else if (signTimes.equals("5")) {
					firstImage.setVisibility(View.VISIBLE);
					secondImage.setVisibility(View.INVISIBLE);
					thirdImage.setVisibility(View.VISIBLE);

				} else if (signTimes.equals("6")) {
					firstImage.setVisibility(View.INVISIBLE);
					secondImage.setVisibility(View.VISIBLE);
					thirdImage.setVisibility(View.VISIBLE);

				} else if (signTimes.equals("7")) {
					firstImage.setVisibility(View.VISIBLE);
					secondImage.setVisibility(View.VISIBLE);
					thirdImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/**
	 * Runs the submit off the UI thread and hands ModifySignTask this activity. The screen stays
	 * open with the tip showing while the task runs.
	 */
	private void startSubmit() {
		sessionKey = prefs.getString("key", "");
		new Thread(new ModifySignTask(this)).start();
	}

	/**
	 * Only the mobile and Wi-Fi network types are checked, so a device connected any other way
	 * counts as offline here.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// devices without a mobile or wifi radio return null here
		if ((mobNetInfo != null && mobNetInfo.isConnected())
				|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_modify_sign);
		// bindViews has to come first: setClickListeners and loadIntentData both dereference the
		// views it fills.
		bindViews();
		setClickListeners();
		loadIntentData();
		registerLogOutReceiver();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_sign_ll_first:
			// An empty state means no valid signState was loaded. Then the tap changes nothing,
			// and the third slot's "" initial value keeps it inert too.
			if (!TextUtils.isEmpty(firstState)){
				if (firstState.equals("0")) {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					firstState = "1";
				} else {
					firstImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					firstState = "0";
				}
			}
			break;
		case R.id.modify_sign_ll_second:
			
			if (!TextUtils.isEmpty(secondState)){
					if (secondState.equals("0")) {
						secondImage
								.setImageDrawable(getResources().getDrawable(
										R.drawable.green));
						secondState = "1";
					} else {
						secondImage
								.setImageDrawable(getResources().getDrawable(
										R.drawable.grey));
						secondState = "0";
					}
			}
			
			break;
		case R.id.modify_sign_ll_third:
			
			if (!TextUtils.isEmpty(thirdState)) {
				if (thirdState.equals("0")) {
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.green));
					thirdState = "1";
				} else {
					thirdImage.setImageDrawable(getResources().getDrawable(
							R.drawable.grey));
					thirdState = "0";
				}
			}
			break;
		case R.id.modify_sign_tv_confirm:
			// When offline, the screen closes without submitting but still sends the broadcast, as
			// cancel does.
			if (!isNetworkAvailable(this)) {
				sendBroadcast(new Intent("is_who_to_coursesignactivity"));
				ModifySignActivity.this.finish();
				break;
			}

			// For example, signState "3" loads "1","1","0". Tapping the third slot makes
			// thirdState "1", which differs from originalThird "0", so noChange turns false and
			// the submit runs. Tapping the same slot twice restores "0", and confirm then just
			// closes.
			boolean noChange = true;
			if (!(TextUtils.isEmpty(firstState) || TextUtils
					.isEmpty(secondState) || TextUtils.isEmpty(thirdState))) {
				if (!originalFirst.equals(firstState)
						|| !originalSecond.equals(secondState)
						|| !originalThird.equals(thirdState)) {
					noChange = false;
				}
				if (noChange) {
					sendBroadcast(new Intent("is_who_to_coursesignactivity"));
					ModifySignActivity.this.finish();
					break;
				}
			}else{
				// This path is reached when any slot state is empty. It closes without sending the
				// broadcast.
				ModifySignActivity.this.finish();
				break;
			}
			// The tip replaces the info panel while the background task runs.
			tipView.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			startSubmit();
			break;
		case R.id.modify_sign_tv_cancel:
			sendBroadcast(new Intent("is_who_to_coursesignactivity"));
			ModifySignActivity.this.finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Any touch that no child view consumes closes the screen. Returning true marks the event as
	 * handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		sendBroadcast(new Intent("is_who_to_coursesignactivity"));
		this.finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		sendBroadcast(new Intent("is_who_to_coursesignactivity"));
		Log.i(tag, "onBackPressed-----------------sendBroadcast");
		// The default back handling finishes the activity after the broadcast has gone out.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registration in onCreate, so each activity instance unregisters
		// exactly the receiver it registered.
		unregisterReceiver(logOutReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Umeng analytics onResume and onPause calls are paired so that each visible period is
		// recorded as one session span.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
