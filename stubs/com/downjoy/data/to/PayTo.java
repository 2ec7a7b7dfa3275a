package com.downjoy.data.to;

/**
 * Stand-in for Downjoy's pay order: the order number and the Downjoy pay code.
 */
public class PayTo {
	private String transNo;
	private String dcnPayCode;

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public void setDcnPayCode(String dcnPayCode) {
		this.dcnPayCode = dcnPayCode;
	}

	@Override
	public String toString() {
		return transNo + " " + dcnPayCode;
	}
}
