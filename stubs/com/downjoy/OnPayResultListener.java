package com.downjoy;

import android.app.Activity;

import com.downjoy.data.to.PayTo;

/**
 * Stand-in for Downjoy's pay result callback.
 */
public interface OnPayResultListener {

	void paySuccess(PayTo payTo);

	void payFailed(PayTo payTo, String errorHint);

	void onPaySms(Activity smsActivity, PayTo payTo, String message, int code);
}
