package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's account: each call is logged under the tag "TalkingData".
 */
public class TDGAAccount {
	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.log("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	public void setLevel(int level) {
		TalkingDataGA.log("setLevel", accountId, level);
	}
}
