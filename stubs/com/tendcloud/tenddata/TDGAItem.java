package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's items: each call is logged under the tag "TalkingData".
 */
public class TDGAItem {

	public static void onPurchase(String item, int number, double price) {
		TalkingDataGA.log("onPurchase", item, number, price);
	}

	public static void onUse(String item, int number) {
		TalkingDataGA.log("onUse", item, number);
	}
}
