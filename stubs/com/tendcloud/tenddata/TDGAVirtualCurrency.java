package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's virtual currency: each call is logged under the tag "TalkingData".
 */
public class TDGAVirtualCurrency {

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.log("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.log("onChargeSuccess", orderId);
	}

	public static void onReward(double amount, String reason) {
		TalkingDataGA.log("onReward", amount, reason);
	}
}
