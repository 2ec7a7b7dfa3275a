package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for Umeng analytics: nothing is sent anywhere; each call is logged with its values under
 * the tag "Umeng".
 */
public class MobclickAgent {

	/**
	 * Only E_UM_GAME is defined in this stub; Umeng's enum also has E_UM_NORMAL.
	 */
	public enum EScenarioType {
		E_UM_GAME
	}

	public static class UMAnalyticsConfig {
		final String appKey;
		final String channelId;
		final EScenarioType type;

		public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType type) {
			this.appKey = appKey;
			this.channelId = channelId;
			this.type = type;
		}
	}

	protected static void log(String call, Object... values) {
		Log.i("Umeng", call + " " + Arrays.deepToString(values));
	}

	public static void startWithConfigure(UMAnalyticsConfig config) {
		log("startWithConfigure", config.appKey, config.channelId, config.type);
	}

	public static void openActivityDurationTrack(boolean open) {
		log("openActivityDurationTrack", open);
	}

	public static void onPageStart(String page) {
		log("onPageStart", page);
	}

	public static void onPageEnd(String page) {
		log("onPageEnd", page);
	}
}
