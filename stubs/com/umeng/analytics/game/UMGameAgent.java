package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Stand-in for Umeng's game analytics: each call is logged with its values under the tag "Umeng".
 */
public class UMGameAgent extends MobclickAgent {

	public static void setDebugMode(boolean debug) {
		log("setDebugMode", debug);
	}

	/**
	 * Only logs here; Umeng's init, onResume and onPause use the context to track sessions, which
	 * this stub ignores.
	 */
	public static void init(Context context) {
		log("init");
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onProfileSignIn(String accountId) {
		log("onProfileSignIn", accountId);
	}

	public static void setPlayerLevel(int level) {
		log("setPlayerLevel", level);
	}

	public static void startLevel(String level) {
		log("startLevel", level);
	}

	public static void failLevel(String level) {
		log("failLevel", level);
	}

	public static void finishLevel(String level) {
		log("finishLevel", level);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay", money, item, number, price, source);
	}

	public static void buy(String item, int number, double price) {
		log("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		log("use", item, number, price);
	}

	public static void bonus(double coin, int source) {
		log("bonus", coin, source);
	}

	public static void onEvent(Context context, String eventId) {
		log("onEvent", eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		log("onEvent", eventId, map);
	}
}
