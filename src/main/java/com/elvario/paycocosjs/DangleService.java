/*
 * Sends pay code type 4 to the Downjoy SDK. initWithApplication starts the SDK with fixed ids,
 * initWithActivity stores the activity used for paying and toasts, and onPay maps a 1-based id to
 * a pay code from the "dangle_paycode" property. Results arrive on the shared listener, which
 * reports to the game script through PayManager.
 */
package com.elvario.paycocosjs;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.downjoy.Downjoy;
import com.downjoy.OnPayResultListener;
import com.downjoy.data.to.PayTo;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 当乐
 */

public class DangleService {
	// SDK初始化
	public static final String DCN_APP_ID = "YOUR_DCN_APP_ID";
	public static final String DCN_APP_KEY = "YOUR_DCN_APP_KEY";
	public static final String DCN_MERCHAT_ID = "YOUR_DCN_MERCHANT_ID";
	
	static DangleService instance;
	Cocos2dxActivity activity;
	String callbackStr = "";
	/**
	 * Read once when the instance is first created; the property is a comma-separated list.
	 */
	String[] paycodes = PropertyService.getInstance().getPropertie("dangle_paycode").split(",");
	
	public static DangleService getInstance() {
		if (instance == null) {
			instance = new DangleService();
		}

		return instance;
	}

	public void initWithApplication(Application application) {
		Downjoy.init(application, DCN_APP_ID, DCN_APP_KEY, DCN_MERCHAT_ID);
	}

	public void initWithActivity( Cocos2dxActivity activity ) {
		this.activity = activity;	
	}

	public void onPay(int id, String callbackStr) {
		this.callbackStr = callbackStr;
		
		PayTo pt = new PayTo();
        // The current time in milliseconds serves as the order number.
        pt.setTransNo(System.currentTimeMillis() + "");// 自定义订单号
        // id 1 maps to index 0; an id beyond the list length throws.
        pt.setDcnPayCode(paycodes[id - 1]);
        Log.e("DangleService", paycodes[id - 1]);
        Downjoy.getInstance().pay(activity, pt, resultListener);
	}
	
	OnPayResultListener resultListener = new OnPayResultListener() {

		@Override
		public void paySuccess(PayTo payTo) {
			Toast.makeText(activity, "\u8d2d\u4e70\u6210\u529f", Toast.LENGTH_SHORT).show();
			// Success reports through the order state stored by PayManager.pay, not through this
			// object's callbackStr.
			PayManager.jsPayCallbackUI();
		}

		@Override
		public void payFailed(PayTo payTo, String errorHint) {
			if (errorHint == null) {
				errorHint = "\u8d2d\u4e70\u5931\u8d25";
			}
			Toast.makeText(activity, errorHint, Toast.LENGTH_SHORT).show();
			// Failure uses the callback saved by onPay and passes 0, so the script receives (-1,
			// 0).
			PayManager.jsErrorCallback(callbackStr, 0);
		}

		@Override
		public void onPaySms(Activity smsActivity, PayTo payTo, String message, int code) {
		}
	};
}
