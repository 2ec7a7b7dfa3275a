/*
 * Loads key/value settings from the bundled asset property.properties, read as UTF-8, and looks
 * them up by key. A lazily created shared instance must have init called with a Context before
 * getPropertie is used, because properties stays null until then. The static
 * getPropertiesToLoadDex rereads the asset on every call and never touches the shared instance.
 */
package com.elvario.paycocosjs;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PropertyService {
	
	public Context context;
	
	/**属性集合*/
	public Properties properties;

	
	public static PropertyService instance;
	/**获取单例*/
	public static PropertyService getInstance() {
		if (instance == null) {
			instance = new PropertyService();
		} 
		return instance;
	}
	
	public void init(Context context){
		this.context = context;
		// A new Properties replaces any earlier one, so calling init again reloads the asset from
		// scratch.
		properties = new Properties();
		try {
			AssetManager am = context.getAssets();
			InputStream fips = am.open("property.properties");
			properties.load(new InputStreamReader(fips, "UTF-8"));
			fips.close();
		} catch (IOException e) {
			// A missing or unreadable asset is only logged, which leaves properties empty so that
			// every lookup returns null.
			e.printStackTrace();
		}
	}

	/**根据属性名获得属性值*/
	public String getPropertie(String propertyName) { 
		String value = null;
		try {
			// An absent key gives null; if init never ran, properties is null and the resulting
			// exception is caught and logged, so the method still returns null.
			value = properties.getProperty(propertyName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	
	// 获取需要加载的dexClass路径
	public static String getPropertiesToLoadDex(String propertyName,Cocos2dxActivity activity) {
		String value = null;
		// Uses its own local Properties, so it works before init and leaves the shared instance
		// unchanged.
		Properties properties = new Properties();
		try {
			AssetManager am = activity.getAssets();
			InputStream fips = am.open("property.properties");
			properties.load(new InputStreamReader(fips, "UTF-8"));
			fips.close();
			value = properties.getProperty(propertyName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
