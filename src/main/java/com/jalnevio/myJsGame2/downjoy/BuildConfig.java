package com.jalnevio.myJsGame2.downjoy;

/**自动生成的配置文件，请勿修改*/
public final class BuildConfig {
	public static final boolean DEBUG = true;
}
