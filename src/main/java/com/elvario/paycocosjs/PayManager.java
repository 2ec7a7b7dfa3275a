/*
 * Routes purchases from the JavaScript layer to a payment channel and reports the results back.
 * initWithOnApplication detects the carrier type and loads a native library. init, called with the
 * AppActivity, builds the channel list and initializes each channel. pay stores the order in
 * static fields on the UI thread, logs the request through DataManager and dispatches by code
 * type. The success and error callbacks later read those fields and run a script call on the GL
 * thread, so a second pay made before the first result arrives overwrites what gets reported.
 */
package com.elvario.paycocosjs;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.elvario.datacocosjs.DataManager;
import com.jalnevio.myJsGame2.AppActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.R;

public class PayManager {

	public static Context context = null;
	public static AppActivity activity;

	public static Channel payChannel;
	public static int mobileType = 1;
	private static List<Channel> channels = new CopyOnWriteArrayList<Channel>();
	private static String callbackStr;
	private static int otherPay;
	private static String orderId;
	private static String codeId;
	private static float currencyAmount;
	private static float virtualCurrencyAmount;

	public static void initWithOnApplication(Application application) {
		mobileType = getMobileType( application );
		System.loadLibrary("megjb");
	}

	public static void init( Context _context, int _mobileType ) {
		context = _context;
		activity = (AppActivity) context;
		
		otherPay = Integer.parseInt(PropertyService.getInstance().getPropertie("otherPay"));
		
		String[] mobiles = PropertyService.getInstance().getPropertie("mobiles")
				.split(",");
		for (String mobile : mobiles) {
			// Keeps the mobiles whose value mod 3 equals mobileType mod 3. With mobileType 2 and
			// "mobiles" = "1,2,5", both 2 and 5 match and two channels are added. The list is
			// static, so a repeated init appends again.
			if ((Integer.parseInt(mobile) % 3) == (mobileType % 3)) {
				channels.add(setMobileType(mobile));
			}
		}

		for (Channel channel : channels) {
			channel.initWithActivity(activity);
		}
		
	}
	/**
	 * Picks the plugin from the static mobileType: 1 and any unknown type use jd.jar with tag 4, 2
	 * uses unicom.jar with tag 2, and 3 uses egame.jar with tag 4. payChannel always holds the
	 * channel created most recently.
	 */
	public static Channel setMobileType(String mobile) {
		switch (mobileType) {
		case 1:
			payChannel = new Channel("com.elvario.MobileMigu", R.raw.jd,
					"jd.jar", activity);
			payChannel.setMobileType(4);
			break;
		case 2:
			payChannel = new Channel("com.elvario.Unicom",
					com.jalnevio.myJsGame2.downjoy.R.raw.unicom, "unicom.jar", activity);
			payChannel.setMobileType(2);
			break;
		case 3:
			payChannel = new Channel("com.elvario.Egame",
					com.jalnevio.myJsGame2.downjoy.R.raw.egame, "egame.jar", activity);
			payChannel.setMobileType(4);
			break;
		default:
			payChannel = new Channel("com.elvario.MobileMigu",
					R.raw.jd, "jd.jar", activity);
			payChannel.setMobileType(4);
			break;
		}
		return payChannel;
	}
	
	public static void pay(final String _orderId, final String _codeId, final float _currencyAmount,
			final float _virtualCurrencyAmount, final String _callbackStr) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// codeId must have the form "<type>_<value>"; for example, "4_3" gives type 4 and
				// value 3, which selects the third Downjoy pay code.
				int codeType = Integer.parseInt(_codeId.substring(0, _codeId
						.indexOf("_")));
				int codeValue = Integer.parseInt(_codeId.substring(_codeId
						.indexOf("_") + 1));

				orderId = _orderId;
				codeId = _codeId;
				callbackStr = _callbackStr;
				currencyAmount = _currencyAmount;
				virtualCurrencyAmount = _virtualCurrencyAmount;
				
				// The request is logged before dispatch, including for types 2 and 3, which start
				// no payment here.
				DataManager.payRequest(_orderId, _codeId, currencyAmount, virtualCurrencyAmount, getPaymentType()+"");
				
				if (codeType == 1) {
					if (!channels.isEmpty()) {
						// Type 1 uses only the first channel.
						channels.get(0).onPay(codeValue);
					}
				} else if (codeType == 2) {
					
				} else if (codeType == 3) {
					
				} else if (codeType == 4) {//当乐代码计费
					DangleService.getInstance().onPay(codeValue, _callbackStr);
				}
			}
		});
	}
	public static void moreGame() {
		if (!channels.isEmpty()) {
			channels.get(0).onMore();
		}
	}
	public static void exitGame() {
		if (!channels.isEmpty()) {
			channels.get(0).onExit();
		}
	}
	public static void finishGame() {
		activity.finish();
		System.exit(0);
	}

	public static int getPaymentType() {
		int paymentType;
		switch (mobileType) {
		case 1:
		case 2:
		case 3:
			// Types 1 to 3 become 5 to 7; anything else becomes 99.
			paymentType = mobileType+4;
			break;
		default:
			paymentType = 99;
			break;
		}
		return paymentType;
	}

	public static void jsPayCallback(final String callbackStr, final String orderId, final String codeId, final double currencyAmount, final double virtualCurrencyAmount) {
		DataManager.pay(orderId, codeId, currencyAmount, virtualCurrencyAmount, getPaymentType());
		// For a callback named "onPaid", this evaluates onPaid("4_3","order1"). codeId and orderId
		// must not contain double quotes.
		jsCallback(callbackStr, "\"" + codeId + "\",\"" + orderId + "\"");
	}
	
	public static void jsPayCallbackUI() {
		jsPayCallback(callbackStr, orderId, codeId, currencyAmount, virtualCurrencyAmount);
	}
	
	public static void jsErrorCallbackUI() {
		// otherPay comes from the "otherPay" property read in init.
		jsErrorCallback(callbackStr, otherPay);
	}

	public static void jsCallback(final String callbackStr, final String str) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the GL thread, and callbackStr must name a script function reachable
				// from there.
				Cocos2dxJavascriptJavaBridge.evalString(callbackStr + "(" + str + ")");
			}
		});
	}
	
	public static void jsErrorCallback(final String callbackStr, final int otherPay) {
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Errors call the script function with -1 followed by otherPay.
				Cocos2dxJavascriptJavaBridge.evalString(callbackStr + "(" + "-1," + otherPay + ")");
			}
		});
	}
	
	/**
	 * 获取手机的运营商ID<br>
	 * 2--联通,1--移动,3--电信,0--未知<br>
	 * 
	 */
	public static int getMobileType(Context context) {
		int type = 0; // 默认未知
		try {
			// 取得当前sim卡网络id,用来判断中国移动,中国联通,中国电信
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The SIM operator code is checked first. The IMSI prefix is used only when it gave no
			// match. An exception keeps the carrier found before it (0 if none).
			String simOperator = telephonyManager.getSimOperator();

			// An empty operator string leaves type 0, which hands the decision to the IMSI prefix.
			if (simOperator.length() > 0) {
				// 中国移动
				if (simOperator.equals("46000") || simOperator.equals("46002")
						|| simOperator.equals("46007") || simOperator.equals("46020")) {
					type = 1;
				} else if (simOperator.equals("46001") || simOperator.equals("46006")) {
					// 联通
					type = 2;
				} else if (simOperator.equals("46003") || simOperator.equals("46005")
						|| simOperator.equals("46011")) {
					// 电信
					type = 3;
				}
			}

			String imsi = telephonyManager.getSubscriberId();
			// 按IMSI前缀判断
			if (imsi.length() > 0) {
				if (type == 0) {
					if (imsi.startsWith("46000") || imsi.startsWith("46002")
							|| imsi.startsWith("46007") || imsi.startsWith("46020")) {
						type = 1;
					} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
						type = 2;
					} else if (imsi.startsWith("46003")
							|| imsi.startsWith("46005") || imsi.startsWith("46011")) {
						type = 3;
					}
				}
			}
		} catch (Exception ex) {
		}
		return type;
	}


}
