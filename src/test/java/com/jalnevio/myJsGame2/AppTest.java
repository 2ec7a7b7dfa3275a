/*
 * Runs the app under Robolectric from its manifest and checks, through the calls logged under each
 * tag, what the application and the game screen start, how a carrier or Downjoy payment answers
 * the script through Cocos2dxJavascriptJavaBridge, and what the phone info helpers read. The
 * static MobileMigu.paid and Downjoy.paid flags choose between the unpaid and paid paths and are
 * reset after each test.
 */
package com.jalnevio.myJsGame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.downjoy.Downjoy;
import com.elvario.MobileMigu;
import com.elvario.paycocosjs.PayManager;
import com.elvario.paycocosjs.PropertyService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The app as the manifest starts it, then the calls the game's script makes. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** What the stand-ins logged under a tag, in order. */
	public static List<String> logs(String tag) {
		// Keeps only the message of each entry; Robolectric resets ShadowLog between tests, so the
		// list holds only the current test's calls.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static String lastScript() {
		// The script is the string that evalString was given; with none logged, get(-1) throws
		// IndexOutOfBoundsException.
		List<String> scripts = logs("Cocos2dxJavascriptJavaBridge");
		return scripts.get(scripts.size() - 1);
	}

	@After
	public void unpaid() {
		// Both flags are static, so they are cleared here to give the next test the unpaid path.
		MobileMigu.paid = false;
		Downjoy.paid = false;
	}

	@Test
	public void appStartLoadsSettingsAndStartsAnalyticsAndDownjoy() {
		// No activity is built in this test, so the settings, the TalkingData init with the app id
		// and the single Downjoy init come from application start alone.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertEquals("downjoy", PropertyService.getInstance().getPropertie("channelName"));
		assertTrue(logs("TalkingData").contains("init [YOUR_TALKINGDATA_APP_ID, downjoy]"));
		assertEquals(Arrays.asList("init YOUR_DCN_APP_ID YOUR_DCN_APP_KEY YOUR_DCN_MERCHANT_ID"), logs("Downjoy"));
		// Robolectric's device has no SIM: the carrier is unknown.
		assertEquals(0, PayManager.mobileType);
	}

	@Test
	public void gameScreenStartsChannelAndAnalytics() {
		// setup() runs create, start and resume, which is why MobileMigu has already logged
		// onResume.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		assertSame(controller.get(), AppActivity.instance);
		assertTrue(logs("MobileMigu").contains("initWithActivity"));
		assertTrue(logs("Umeng").contains("startWithConfigure [YOUR_UMENG_APPKEY, downjoy, E_UM_GAME]"));
		// This second TalkingData init, with the app key, comes from the game screen and follows
		// the one at application start.
		assertTrue(logs("TalkingData").contains("init [YOUR_TALKINGDATA_APPKEY, downjoy]"));
		assertTrue(logs("MobileMigu").contains("onResume"));
		controller.pause();
		assertTrue(logs("Umeng").contains("onPause []"));
		assertTrue(logs("MobileMigu").contains("onPause"));
	}

	@Test
	public void carrierPayAnswersTheScript() {
		Robolectric.buildActivity(AppActivity.class).setup();
		PayManager.pay("order1", "1_2", 6f, 60f, "onPaid");
		// The code 1_2 reaches MobileMigu's onPay with 2, the part after the underscore; when
		// unpaid, the script callback gets -1 and 4.
		assertTrue(logs("MobileMigu").contains("onPay 2 unpaid"));
		assertEquals("onPaid(-1,4)", lastScript());

		MobileMigu.paid = true;
		PayManager.pay("order1", "1_2", 6f, 60f, "onPaid");
		assertEquals("onPaid(\"1_2\",\"order1\")", lastScript());
		// Umeng's pay gets the price, the code, a count of 1, the virtual amount and 99, the
		// payment type of carrier 0 seen in PayRulesTest.
		assertTrue(logs("Umeng").contains("pay [6.0, 1_2, 1, 60.0, 99]"));
		assertTrue(logs("TalkingData").contains("onChargeSuccess [order1]"));
	}

	@Test
	public void downjoyPayAnswersTheScriptWithAToast() {
		Robolectric.buildActivity(AppActivity.class).setup();
		PayManager.pay("order2", "4_2", 6f, 60f, "onPaid");
		// Index 0 is the Downjoy init from application start; item 2 is sent as YOUR_DCN_PAYCODE_2
		// after the order number.
		assertTrue(logs("Downjoy").get(1).endsWith(" YOUR_DCN_PAYCODE_2 unpaid"));
		String failed = ShadowToast.getTextOfLatestToast();
		assertNotNull(failed);
		// A failed Downjoy payment shows a toast and answers -1 and 0, where the carrier path
		// answered -1 and 4.
		assertEquals("onPaid(-1,0)", lastScript());

		Downjoy.paid = true;
		PayManager.pay("order2", "4_2", 6f, 60f, "onPaid");
		// Success shows a different toast text from failure.
		assertNotEquals(failed, ShadowToast.getTextOfLatestToast());
		assertEquals("onPaid(\"4_2\",\"order2\")", lastScript());
	}

	@Test
	public void moreGamesAndExitGoToThePlugin() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// moreGame and exitGame go to the loaded plug-in, here MobileMigu, whose onExit shows a
		// confirm dialog.
		PayManager.moreGame();
		assertTrue(logs("MobileMigu").contains("onMore"));
		PayManager.exitGame();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void phoneInfoReadsTelephonyWifiAndNetwork() {
		Context context = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
		assertEquals("cn", PhoneInfoUtil.getSimCountryIso());

		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
		shadowOf(wifi.getConnectionInfo()).setMacAddress("00:11:22:33:44:55");
		// The MAC address is read from the Wi-Fi connection info set just above.
		assertEquals("00:11:22:33:44:55", PhoneInfoUtil.getMacAddress(context));

		// Robolectric's default active network counts as connected; once there is none,
		// IsHaveInternet gives false.
		assertTrue(PhoneInfoUtil.IsHaveInternet(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(PhoneInfoUtil.IsHaveInternet(context));
	}
}
