/*
 * Static helpers that report phone, SIM, Wi-Fi and network details. Most methods pass straight
 * through to one TelephonyManager, which is taken from AppActivity.instance when the class is
 * first loaded, so that activity must already exist at that point. The MAC address and
 * connectivity helpers use the Context they are given instead, and the model helper reads Build.
 */
package com.jalnevio.myJsGame2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

public class PhoneInfoUtil {
	/**
	 * Read once, at class initialization; later changes to AppActivity.instance are not seen here.
	 */
	private static Activity activity = AppActivity.instance;
	private static TelephonyManager tm = (TelephonyManager) activity
			.getSystemService(Context.TELEPHONY_SERVICE);

	public static int getCallState() {
		return tm.getCallState();

	}

	public static CellLocation getCellLocation() {

		return tm.getCellLocation();
	}

	public static String getDeviceId() {

		return tm.getDeviceId();
	}

	public static String getDeviceSoftwareVersion() {

		return tm.getDeviceSoftwareVersion();
	}

	public static String getLine1Number() {

		return tm.getLine1Number();
	}

	public static int getPhoneType() {

		return tm.getPhoneType();
	}

	public static String getSimCountryIso() {

		return tm.getSimCountryIso();
	}

	public static String getSimOperatorName() {
		
		return tm.getSimOperatorName();
	}

	public static String getSimSerialNumber() {
		
		return tm.getSimSerialNumber();
	}

	public static String getSubscriberId() {

		return tm.getSubscriberId();
	}

	public static boolean hasIccCard() {

		return tm.hasIccCard();
	}

	public static boolean isNetworkRoaming() {
		
		return tm.isNetworkRoaming();
	}

	/** 获取mac地址 **/
	public static String getMacAddress(Context context) {
		// 获取wifi管理器
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// A missing Wi-Fi service or missing connection info returns null instead of throwing.
		WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
		if (null == wifiInfo) {
			return null;
		}
		return wifiInfo.getMacAddress();
	}
	
	//get phone model
	public static String getPhoneModel(){
		// Comes from the device build, so no Context or permission lookup is needed.
		return Build.MODEL;
	}

	// 是否有互联网连接
	public static boolean IsHaveInternet(Context context) {
		boolean HaveInternet = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// True only when an active network exists and reports connected; any exception, such
			// as a null manager, leaves the result false.
			HaveInternet = (info != null && info.isConnected());
		} catch (Exception e) {

		}
		return HaveInternet;
	}

}
