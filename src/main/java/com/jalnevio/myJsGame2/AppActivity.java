/*
 * Publishes the activity in the static instance on create, then initializes PayManager,
 * DangleService and DataManager in that order, and passes resume and pause on to DataManager and
 * to the current pay channel.
 */
package com.jalnevio.myJsGame2;

import android.os.Bundle;

import com.elvario.datacocosjs.DataManager;
import com.elvario.paycocosjs.DangleService;
import com.elvario.paycocosjs.PayManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. It hands itself to the payment channels, Downjoy and the analytics.
 */
public class AppActivity extends Cocos2dxActivity {
	public static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// mobileType is already set when this runs; at application start under Robolectric it is
		// 0, as AppTest checks.
		PayManager.init(this, PayManager.mobileType);
		DangleService.getInstance().initWithActivity(this);
		DataManager.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DataManager.onResume();
		// payChannel may be null here, and the channel's lifecycle call is then skipped.
		if (PayManager.payChannel != null) {
			PayManager.payChannel.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		DataManager.onPause();
		if (PayManager.payChannel != null) {
			PayManager.payChannel.onPause();
		}
	}
}
