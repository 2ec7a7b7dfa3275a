/*
 * Has no assertions: each step is headed by a == line, so the logged calls that follow it on the
 * console can be read in order.
 */
package com.jalnevio.myJsGame2;

import com.elvario.datacocosjs.DataManager;
import com.elvario.paycocosjs.PayManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric with the log on the console, then makes the calls the game's
 * script would make once. Run it with: mvn test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

	@BeforeClass
	public static void logToConsole() {
		// Set before any test runs, so the activity's start-up calls are printed too.
		ShadowLog.stream = System.out;
	}

	@Test
	public void run() {
		System.out.println("== game screen");
		Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("== carrier " + PayManager.mobileType + ", payment type " + PayManager.getPaymentType());
		System.out.println("== pay through the carrier channel: 1_1");
		// The number before the underscore picks the channel, 1 for the carrier plug-in and 4 for
		// Downjoy, and onPayResult is the script function that receives the answer.
		PayManager.pay("order-1", "1_1", 6f, 60f, "onPayResult");
		System.out.println("== pay through Downjoy: 4_1");
		PayManager.pay("order-2", "4_1", 6f, 60f, "onPayResult");
		System.out.println("== analytics event");
		DataManager.onEvent("level_up", "level|2");
	}
}
