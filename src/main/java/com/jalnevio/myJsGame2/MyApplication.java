/*
 * Starts third-party services when the app process is created, in this order: payment, then the
 * property service, whose channelName value becomes TalkingData's channel id, then the Dangle
 * service.
 */
package com.jalnevio.myJsGame2;

import com.elvario.paycocosjs.DangleService;
import com.elvario.paycocosjs.PayManager;
import com.elvario.paycocosjs.PropertyService;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
	@Override
	public void onCreate() {
		super.onCreate();
		//移动支付初始化
		PayManager.initWithOnApplication(this);
		//开放属性服务
		PropertyService.getInstance().init(this);
		//talkingdata 渠道商id初始化
		String channelId = PropertyService.getInstance().getPropertie("channelName");
		// Relies on the property service being initialized just above; channelId is null if the
		// key is absent or the asset failed to load.
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", channelId);
		//dangle初始化
		DangleService.getInstance().initWithApplication(this);
		
		
	}
}
