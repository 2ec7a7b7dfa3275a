/*
 * Checks that DataManager turns each game call into the matching Umeng and TalkingData calls,
 * judged by what those classes logged under their tags. Every test starts from a set-up game
 * screen with the log cleared, and the static dataType bit mask decides which of the two SDKs
 * receive a call.
 */
package com.elvario.datacocosjs;

import static com.jalnevio.myJsGame2.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.jalnevio.myJsGame2.AppActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	@Before
	public void startGameScreen() {
		// Setting up the activity runs DataManager.init; clearing the log afterwards keeps the
		// start-up calls out of the expected lists.
		Robolectric.buildActivity(AppActivity.class).setup();
		ShadowLog.clear();
	}

	@After
	public void bothSdks() {
		// dataType is static and the mask test changes it, so both bits are set back here for
		// whichever test runs next.
		DataManager.dataType = DataManager.TYPE_UMENG | DataManager.TYPE_TALKINGDATA;
	}

	@Test
	public void gameCallsReachBothSdks() {
		DataManager.setAccount("player1", 5);
		DataManager.payRequest("order1", "1_2", 6, 60, "5");
		DataManager.buy("sword", 2, 0.1f);
		DataManager.use("potion", 1, 2.5f);
		DataManager.bonus(10f, 3);
		DataManager.pageStart("shop");
		DataManager.pageEnd("shop");
		// Each SDK gets its own call names: pageStart and pageEnd reach only Umeng, payRequest
		// reaches only TalkingData, and TalkingData's onUse gets no price.
		assertEquals(Arrays.asList("onProfileSignIn [player1]", "setPlayerLevel [5]", "buy [sword, 2, 0.1]",
				"use [potion, 1, 2.5]", "bonus [10.0, 3]", "onPageStart [shop]", "onPageEnd [shop]"), logs("Umeng"));
		// payRequest's 6 and 60 arrive as 6.0 and 60.0 with the currency type SNY inserted between
		// them, and the bonus source 3 becomes TalkingData's reason string.
		assertEquals(Arrays.asList("setAccount [player1]", "setAccount [player1]", "setLevel [player1, 5]",
				"onChargeRequest [order1, 1_2, 6.0, SNY, 60.0, 5]", "onPurchase [sword, 2, 0.1]", "onUse [potion, 1]",
				"onReward [10.0, 3]"), logs("TalkingData"));
	}

	@Test
	public void dataTypeMaskChoosesTheSdks() {
		// Each row is {dataType, Umeng calls, TalkingData calls}: mask 1 reaches only Umeng, 2
		// only TalkingData, 3 both and 0 neither.
		int[][] masks = { { 0, 0, 0 }, { 1, 1, 0 }, { 2, 0, 1 }, { 3, 1, 1 } };
		for (int[] mask : masks) {
			ShadowLog.clear();
			DataManager.dataType = mask[0];
			DataManager.bonus(1f, 1);
			assertEquals("mask " + mask[0], mask[1], logs("Umeng").size());
			assertEquals("mask " + mask[0], mask[2], logs("TalkingData").size());
		}
	}

	@Test
	public void eventValueSplitsIntoPairs() {
		// The value is split on | into key and value pairs: a|1|b|2 gives {a=1, b=2}, the unpaired
		// trailing b is dropped, and a value with no | sends the event with no map.
		DataManager.onEvent("e", "a|1|b|2");
		DataManager.onEvent("e", "a|1|b");
		DataManager.onEvent("e", "plain");
		assertEquals(Arrays.asList("onEvent [e, {a=1, b=2}]", "onEvent [e, {a=1}]", "onEvent [e]"), logs("Umeng"));
		assertEquals(logs("Umeng"), logs("TalkingData"));
	}

	@Test
	public void levelStates() {
		// States 1, 2 and 3 become start, fail and finish; state 4 logs nothing, and only
		// TalkingData's onFailed receives the cause.
		for (int state = 1; state <= 4; state++) {
			DataManager.setLevel(state, "level" + state, "boss");
		}
		assertEquals(Arrays.asList("startLevel [level1]", "failLevel [level2]", "finishLevel [level3]"), logs("Umeng"));
		assertEquals(Arrays.asList("onBegin [level1]", "onFailed [level2, boss]", "onCompleted [level3]"),
				logs("TalkingData"));
	}

	@Test
	public void deviceIdFromTelephonyThenMacThenAndroidId() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		JSONObject withoutPermission = new JSONObject(DataManager.getDeviceInfo(app));
		String mac = withoutPermission.optString("mac");
		// Without READ_PHONE_STATE the device id is the MAC address when one is found, otherwise
		// the ANDROID_ID set above.
		assertEquals(mac.isEmpty() ? "android-id" : mac, withoutPermission.getString("device_id"));

		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertTrue(DataManager.checkPermission(app, Manifest.permission.READ_PHONE_STATE));
		// Once the permission is granted and telephony reports an id, that id wins over both the
		// MAC address and ANDROID_ID.
		assertEquals("860000000000001", new JSONObject(DataManager.getDeviceInfo(app)).getString("device_id"));
	}
}
