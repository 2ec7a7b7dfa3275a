/*
 * Checks PayManager's rules apart from a payment: how the carrier number and payment type come
 * from telephony, how PropertyService reads the settings asset, which configured mobiles init adds
 * as channels, and how pay and Channel.load treat bad input.
 */
package com.elvario.paycocosjs;

import static com.jalnevio.myJsGame2.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalnevio.myJsGame2.AppActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

	@Test
	public void carrierFromSimOperatorThenImsiAndPaymentType() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		tm.setSubscriberId("310150123456789");
		// Each row is {SIM operator, expected carrier number}; the operator is read before the
		// subscriber id set above.
		String[][] operators = { { "46002", "1" }, { "46006", "2" }, { "46011", "3" }, { "31015", "0" } };
		for (String[] operator : operators) {
			tm.setSimOperator(operator[0]);
			assertEquals(operator[0], Integer.parseInt(operator[1]), PayManager.getMobileType(app));
		}
		// With an empty SIM operator the subscriber id decides, and one starting 46001 gives 2.
		tm.setSimOperator("");
		tm.setSubscriberId("460011234567890");
		assertEquals(2, PayManager.getMobileType(app));
		// With an operator and a null subscriber id, the operator alone gives 1.
		tm.setSimOperator("46000");
		tm.setSubscriberId(null);
		assertEquals(1, PayManager.getMobileType(app));

		// The payment type follows mobileType: carrier 3 gives 7 and carrier 0 gives 99.
		PayManager.mobileType = 3;
		assertEquals(7, PayManager.getPaymentType());
		PayManager.mobileType = 0;
		assertEquals(99, PayManager.getPaymentType());
	}

	@Test
	public void settingsFromTheAssetFile() {
		assertEquals("4", PropertyService.getInstance().getPropertie("otherPay"));
		assertNull(PropertyService.getInstance().getPropertie("missing"));
		// Only the shared instance has the asset loaded: a new PropertyService answers null even
		// for a key that the file has.
		assertNull(new PropertyService().getPropertie("otherPay"));
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).get();
		// Reads through the activity passed in; that activity is only created, not set up, so its
		// onCreate has not run.
		assertEquals("1,2,3", PropertyService.getPropertiesToLoadDex("mobiles", activity));
	}

	@Test
	public void initKeepsTheMobilesOfTheCarrierModuloThree() throws Exception {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		Field field = PayManager.class.getDeclaredField("channels");
		field.setAccessible(true);
		List<?> channels = (List<?>) field.get(null);
		// channels is the static list that the set-up already filled, so the test compares only
		// how much it grows.
		int before = channels.size();
		// With mobiles 1,3,5,6 and carrier 0, the values whose remainder mod 3 is 0 are 3 and 6,
		// so init appends two channels.
		PropertyService.getInstance().properties.setProperty("mobiles", "1,3,5,6");
		PayManager.mobileType = 0;
		PayManager.init(activity, 0);
		assertEquals(before + 2, channels.size());
	}

	@Test
	public void payCodeWithoutUnderscoreAndUnknownPluginClass() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The code "12" has no underscore and throws before any charge request reaches
		// TalkingData, as the next line checks.
		assertThrows(StringIndexOutOfBoundsException.class, () -> PayManager.pay("o", "12", 1f, 1f, "cb"));
		assertTrue(logs("TalkingData").stream().noneMatch(call -> call.startsWith("onChargeRequest")));

		// Channel takes a class name, a raw resource, its jar name and the activity; load of a
		// class that cannot be loaded gives null instead of throwing.
		Channel missing = new Channel("com.elvario.Missing", org.cocos2dx.lib.R.raw.jd, "jd.jar", activity);
		assertNull(missing.load("com.elvario.Missing", "onPay", new Object[] { 1, activity }));
	}
}
