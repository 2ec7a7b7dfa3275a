package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.downjoy.data.to.PayTo;

/**
 * Stand-in for the Downjoy payment SDK: no payment service is reached. Every pay answers failed,
 * with no hint, unless a test sets paid; each call is logged under the tag "Downjoy".
 */
public class Downjoy {
	/** Set only by a test. */
	public static boolean paid = false;
	private static final Downjoy instance = new Downjoy();

	public static void init(Context context, String appId, String appKey, String merchantId) {
		Log.i("Downjoy", "init " + appId + " " + appKey + " " + merchantId);
	}

	public static Downjoy getInstance() {
		return instance;
	}

	public void pay(Activity activity, PayTo payTo, OnPayResultListener listener) {
		Log.i("Downjoy", "pay " + payTo + (paid ? " paid" : " unpaid"));
		if (paid) {
			listener.paySuccess(payTo);
		} else {
			listener.payFailed(payTo, null);
		}
	}
}
