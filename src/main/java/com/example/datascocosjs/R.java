package com.example.datascocosjs;

/**
 *  请注意该类是自动生成，请勿进行修改
 */
public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f02008e;
	}
}
