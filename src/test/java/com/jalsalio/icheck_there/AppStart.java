package com.jalsalio.icheck_there;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** README's start command: the stand-in server, then the app from its launcher, printing the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		// The port comes from the stub.port system property, else 8080, unlike the tests, which
		// pass 0.
		AppRunner.startServer(Integer.getInteger("stub.port", 8080));
		Activity screen = AppRunner.launch();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		System.out.print(AppRunner.screen(screen));
	}
}
