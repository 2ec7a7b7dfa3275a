/*
 * Forwards game analytics to the Umeng and TalkingData SDKs, and every reporting method checks the
 * dataType bitmask so that either SDK or both receive the call. init must run first with the
 * activity: it stores it in the shared static context, prints a JSON device-identity summary, then
 * starts the enabled SDKs with keys read from the manifest meta-data. The lifecycle and event
 * methods all read that same static context and dataType. Payment tracking is split in two:
 * payRequest reaches TalkingData only, while pay reports the completion to both.
 */
package com.elvario.datacocosjs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class DataManager {

	//data_type: 1=umeng,2=talking data
	public static Activity context = null;
	public static int TYPE_UMENG = 1;
	public static int TYPE_TALKINGDATA = 2;
	/**
	 * The default is 1|2 = 3, so both branches run everywhere. Setting it to TYPE_TALKINGDATA (2)
	 * makes 2&1 = 0, which skips every Umeng call.
	 */
	public static int dataType = TYPE_UMENG|TYPE_TALKINGDATA;
	static public void init(Activity _context){
		context = _context;
		// The device summary is only printed here. It is null if building the JSON threw.
		System.out.println(getDeviceInfo(context));
		initData();
	}

	static public void onResume()
	{
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.onResume(context);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			TalkingDataGA.onResume(context);
		}		
	}

	static public void onPause()
	{
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.onPause(context);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			TalkingDataGA.onPause(context);
		}
	}

	/**
	 * On API 23 and above this calls Context.checkSelfPermission through reflection, and any
	 * reflection failure leaves the result false. Below API 23 it asks PackageManager whether the
	 * package holds the permission.
	 */
	static public boolean checkPermission(Context context, String permission)
	{
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			try
			{
				Class<?> contextClass = Class.forName("android.content.Context");
				Method permissionMethod = contextClass.getMethod("checkSelfPermission", String.class);

				int state = (Integer) permissionMethod.invoke(context, permission);
				if (state == PackageManager.PERMISSION_GRANTED) {
					result = true;
				} else {
					result = false;
				}
			} catch (Exception e) {
			
			}
		}
		else
		{
			PackageManager pm = context.getPackageManager();
			if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Builds JSON with "mac" and "device_id". The device id is chosen in order: the telephony id
	 * when READ_PHONE_STATE is granted, then the MAC, then ANDROID_ID. For example, with the
	 * permission denied, no wlan0 file and a readable eth0 file, device_id equals the eth0 MAC.
	 * Any exception returns null.
	 */
	static public String getDeviceInfo(Context context) { 
        try{ 
          JSONObject json = new JSONObject(); 
          TelephonyManager tm = (TelephonyManager) context 
              .getSystemService(Context.TELEPHONY_SERVICE); 

          String device_id = null; 
          if(checkPermission(context, "android.permission.READ_PHONE_STATE")) {  
            device_id = tm.getDeviceId(); 
          } 

         String mac = null; 
          FileReader fstream = null; 
          try{ 
            // Only a missing wlan0 file is caught here, which triggers the eth0 fallback. Any
            // failure on eth0 leaves fstream null, so mac stays null.
            fstream = new FileReader("/sys/class/net/wlan0/address"); 
           }catch(FileNotFoundException e){ 
           fstream = null; 
           } 
          if(fstream == null) 
          { 
            try{ 
              fstream = new FileReader("/sys/class/net/eth0/address"); 
             }catch(Exception e){ 
             fstream = null; 
             } 
          } 
          BufferedReader in = null; 
          if(fstream != null){ 
            try{ 
              in = new BufferedReader(fstream, 1024);
              // Only the first line of the address file is kept.
              mac = in.readLine();    
             }catch(IOException e){ 
             }finally { 
                if (fstream != null) { 
                    try { 
                        fstream.close(); 
                    } catch (IOException e) { 
                        e.printStackTrace(); 
                    } 
                } 
                if (in != null) { 
                    try { 
                        in.close(); 
                    } catch (IOException e) { 
                        e.printStackTrace(); 
                    } 
                }              
             } 
          } 
          // org.json drops a key whose value is null, so "mac" is absent when no address could be
          // read.
          json.put("mac", mac); 

          // TextUtils.isEmpty treats null and "" alike, so an empty id also falls through to the
          // next source.
          if( TextUtils.isEmpty(device_id) ){ 
            device_id = mac; 
          } 

          if( TextUtils.isEmpty(device_id) ){ 
            device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
          } 

          json.put("device_id", device_id);
          return json.toString(); 
        } catch(Exception e){ 
          e.printStackTrace(); 
        } 
        return null; 
    } 
	
	/**
	 * Umeng starts in debug mode. Its key and channel come from meta-data, and the defaults
	 * survive only when the package lookup throws NameNotFoundException. A missing meta-data key
	 * yields null from Bundle.getString.
	 */
	static public void initData() {
		if((dataType&TYPE_UMENG)>0){
			System.out.println("DataManager TYPE_UMENG");
			UMGameAgent.setDebugMode(true);
			UMGameAgent.init(context);
			
			String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
			String UMENG_CHANNEL = "1";
			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				UMENG_APPKEY = ai.metaData.getString("UMENG_APPKEY");
				UMENG_CHANNEL = ai.metaData.getString("UMENG_CHANNEL");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
					
			MobclickAgent.UMAnalyticsConfig umConfig = new MobclickAgent.UMAnalyticsConfig(context,UMENG_APPKEY,UMENG_CHANNEL,MobclickAgent.EScenarioType.E_UM_GAME);
			MobclickAgent.startWithConfigure(umConfig);
			// Turns off Umeng's automatic per-activity timing, leaving page timing to pageStart
			// and pageEnd.
			MobclickAgent.openActivityDurationTrack(false);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				String TALKINGDATA_APPKEY = ai.metaData.getString("TALKINGDATA_APPKEY");
				// TalkingData reuses the UMENG_CHANNEL meta-data entry, so both SDKs report the
				// same channel.
				String TALKINGDATA_CHANNEL = ai.metaData.getString("UMENG_CHANNEL");
				TalkingDataGA.init(context, TALKINGDATA_APPKEY, TALKINGDATA_CHANNEL);
				
				} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}				
	}
	static public void setAccount(String accountId){
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.onProfileSignIn(accountId);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			TDGAAccount.setAccount(accountId);
		}
	}
	/**
	 * The guard is true whenever either bit is set. setPlayerLevel then registers the TalkingData
	 * account a second time before setting the level on it.
	 */
	static public void setAccount(String accountId,int level){
		if((dataType&TYPE_UMENG)>0||(dataType&TYPE_TALKINGDATA)>0){
			setAccount(accountId);
			setPlayerLevel(accountId,level);
		}
	}
	
	static public void setPlayerLevel(String accountId,int level){
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.setPlayerLevel(level);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			// setAccount returns the account object, and the level is set on that object.
			TDGAAccount tdAccount=TDGAAccount.setAccount(accountId);
			tdAccount.setLevel(level);
		}
	}
	
	/**
	 * A levelstate of 1 starts, 2 fails and 3 completes a level; any other value is ignored. The
	 * cause reaches TalkingData only.
	 */
	static public void setLevel(int levelstate,String levelLabel,String cause){
		switch (levelstate) {
		case 1:
			if((dataType&TYPE_UMENG)>0){
				UMGameAgent.startLevel(levelLabel);
			}
			if((dataType&TYPE_TALKINGDATA)>0){
				TDGAMission.onBegin(levelLabel);
				}
		break;
		case 2:
			if((dataType&TYPE_UMENG)>0){
				UMGameAgent.failLevel(levelLabel);
				}
			if((dataType&TYPE_TALKINGDATA)>0){
				TDGAMission.onFailed(levelLabel,cause);
				}
		break;
		case 3:
			if((dataType&TYPE_UMENG)>0){
				UMGameAgent.finishLevel(levelLabel);
				}
			if((dataType&TYPE_TALKINGDATA)>0){
				TDGAMission.onCompleted(levelLabel);
				}
		break;
		}	
	}
	
	/**
	 * Only TalkingData receives the request, with a fixed currency code string. The matching
	 * completion goes through pay with the same orderId.
	 */
	static public void payRequest(String orderId,String iapId,double currencyAmount,double virtualCurrencyAmount,String paymentType){
		if((dataType&TYPE_TALKINGDATA)>0){
			TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, "SNY", virtualCurrencyAmount, paymentType);
		}
		
	}

	static public void pay(String orderId,String iapId,double currencyAmount,double virtualCurrencyAmount,int provider){
		if((dataType&TYPE_UMENG)>0){
			// Umeng gets the amount, iapId as the item, a quantity of 1, the virtual amount and
			// provider as the source. TalkingData only needs the order id.
			UMGameAgent.pay(currencyAmount, iapId, 1, virtualCurrencyAmount, provider);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			TDGAVirtualCurrency.onChargeSuccess(orderId);
		}
	}
	static public void buy(String item,int number,float _price){
		// Converting through the decimal string turns 0.1f into 0.1, whereas a direct widening
		// cast would give 0.10000000149011612.
		double price = Double.parseDouble(String.valueOf(_price));
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.buy(item, number, price);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			TDGAItem.onPurchase(item,number,price);
		}
	}
	static public void use(String item,int number,float _price){
		double price = Double.parseDouble(String.valueOf(_price));
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.use(item, number, price);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			// TalkingData's onUse takes no price.
			TDGAItem.onUse(item,number);
		}
	}
	static public void bonus(float _coin,int source){
		double coin = Double.parseDouble(String.valueOf(_coin));
		if((dataType&TYPE_UMENG)>0){
			UMGameAgent.bonus(coin, source);
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			// TalkingData takes the source as a string, so the int is concatenated into one.
			TDGAVirtualCurrency.onReward(coin, source+"");
		}
	}
	/**
	 * eventValue must not be null, because split is called on it. It is read as '|'-separated
	 * key/value pairs: "k1|v1|k2|v2" gives {k1=v1, k2=v2}, and the loop runs length/2 times, so
	 * "a|b|c" gives {a=b}. A value without '|' sends the event without parameters, and a repeated
	 * key keeps its last value.
	 */
	static public void onEvent(String eventId,String eventValue)
	{
		String[] temp;
		System.out.println("test eventId="+eventId+",eventValue"+eventValue);
		if((dataType&TYPE_UMENG)>0){
			temp = eventValue.split("\\|");
			System.out.println("test TYPE_UMENG ="+temp.length);
			if(temp.length>1){
				HashMap<String, String> map = new HashMap<String, String>();
				for(int i=0;i<temp.length/2;i++){
					System.out.println("test TYPE_UMENG "+i+"="+temp[i*2]+","+temp[i*2+1]+",");
					map.put(temp[i*2], temp[i*2+1]);
				}
				UMGameAgent.onEvent(context, eventId,map);
			}else{
				UMGameAgent.onEvent(context, eventId);
			}
		}
		if((dataType&TYPE_TALKINGDATA)>0){
			// The split is repeated for TalkingData with the same pairing, but the values go into
			// an Object map.
			temp = eventValue.split("\\|");
			System.out.println("test TYPE_TALKINGDATA ="+temp.length);
			if(temp.length>1){
				HashMap<String, Object> map = new HashMap<String, Object>();				
				for(int i=0;i<temp.length/2;i++){
					System.out.println("test TYPE_TALKINGDATA "+i+"="+temp[i*2]+","+temp[i*2+1]+",");
					map.put(temp[i*2], temp[i*2+1]);
				}
				TalkingDataGA.onEvent(eventId,map);
			}else{
				TalkingDataGA.onEvent(eventId);
			}
		}		
	}
	/**
	 * pageStart and pageEnd are Umeng-only and should be called in pairs with the same value.
	 */
	static public void pageStart(String value){
		if((dataType&TYPE_UMENG)>0){
			MobclickAgent.onPageStart(value);
		}
	}
	static public void pageEnd(String value){
		if((dataType&TYPE_UMENG)>0){
			MobclickAgent.onPageEnd(value);
		}
	}
}
