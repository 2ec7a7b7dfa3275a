package com.elvario;

import android.app.Activity;

/**
 * Stand-in for the China Telecom (Egame) payment plug-in that Channel
 * loads from res/raw/egame.jar: it behaves as MobileMigu, and
 * declares each method again because Channel reads getDeclaredMethods.
 */
public class Egame extends MobileMigu {

	@Override
	public void initWithActivity(Activity activity) {
		super.initWithActivity(activity);
	}

	@Override
	public void onPay(int id, Activity activity) {
		super.onPay(id, activity);
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
	}

	@Override
	public void onExit(Activity activity) {
		super.onExit(activity);
	}

	@Override
	public void onMore(Activity activity) {
		super.onMore(activity);
	}
}
