package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for TalkingData game analytics: nothing is sent anywhere; each call of this package's
 * classes is logged with its values under the tag "TalkingData".
 */
public class TalkingDataGA {

	static void log(String call, Object... values) {
		Log.i("TalkingData", call + " " + Arrays.deepToString(values));
	}

	/**
	 * The context is ignored in this stub; TalkingData's init uses it to start the SDK.
	 */
	public static void init(Context context, String appId, String channelId) {
		log("init", appId, channelId);
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onEvent(String eventId) {
		log("onEvent", eventId);
	}

	public static void onEvent(String eventId, Map<String, Object> map) {
		log("onEvent", eventId, map);
	}
}
