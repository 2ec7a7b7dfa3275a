/*
 * Wraps one payment plugin shipped as a raw resource. On every call, load copies that resource
 * into the app's private "raw" directory under the given file name, loads it with a new
 * DexClassLoader, creates an instance of the named class and reflectively invokes the method with
 * the requested name. No loader, class or instance is kept between calls, so nothing the plugin
 * stores on them carries over. mobileType is a tag set and read by the caller.
 */
package com.elvario.paycocosjs;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Channel {
	
	private int rawId;
	private String name;
	protected int mobileType;
	private final String APP_JAR = "raw";
	protected Cocos2dxActivity activity;
	private String cName;

	public Channel(String cName,
			int rawId, String fileName, Cocos2dxActivity activity) {
		super();
		this.cName = cName;
		this.activity = activity;
		this.rawId = rawId;
		name = fileName;
	}

	/**
	 * Always returns false; no application-level setup is done.
	 */
	public boolean initWithOnApplication(Application application) {
		return false;
	}
	
	public void onPay(int id) {
		Object[] params = {id, activity};
		load(cName, "onPay", params);
	}


	/**
	 * Stores the activity first so that load can read resources and directories through it.
	 */
	public boolean initWithActivity( Cocos2dxActivity activity ) {
		this.activity = activity;	
		Object[] init = { activity };
		load(cName, "initWithActivity", init);
		
		return true;
	}

	public void onPause(){
		Object[] params = { activity };
		load(cName, "onPause", params);
	}
	
	public void onResume(){
		Object[] params = { activity };
		load(cName, "onResume", params);
	}
	
	public void onExit(){
		Object[] params = { activity };
		load(cName, "onExit", params);
	}
	
	public void onMore(){
		Object[] params = { activity };
		load(cName, "onMore", params);
	}
	
	public int getMobileType(){
		return mobileType;
	}
	public void setMobileType(int type){
		mobileType = type;
	}
	@SuppressLint("NewApi")
	public Object load(String cName, String methodName, Object[] params) {
		Class<?> cls;
		Object obj;
		Method method;
		Class<?>[] paramTypes;
		Object retObject = null;
		try {
			InputStream inputStream = activity.getResources()
					.openRawResource(rawId);
			File dexInternalStoragePath = new File(activity.getDir(APP_JAR,
					Context.MODE_PRIVATE), name);
			if (!dexInternalStoragePath.exists()) {
				dexInternalStoragePath.createNewFile();
			}

			FileOutputStream fileOutputStream = new FileOutputStream(
					dexInternalStoragePath);
			// The file is rewritten on every call, even when it already exists.
			copyFile(inputStream, fileOutputStream);

			File optimizedDexOutputPath = activity.getDir(APP_JAR,
					Context.MODE_PRIVATE);
			// The dex file and its optimized output share the same private directory.
			DexClassLoader classLoader = new DexClassLoader(dexInternalStoragePath.getAbsolutePath(), optimizedDexOutputPath.getAbsolutePath(),
							null, activity.getClassLoader());
			cls = classLoader.loadClass(cName);
			obj = cls.newInstance();
			paramTypes = getParamTypes(cls, methodName);
			method = cls.getMethod(methodName, paramTypes);
			retObject = method.invoke(obj, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retObject;
	}
	
	/**
	 * Copies in 1444-byte chunks and closes both streams once the copy finishes.
	 */
	public void copyFile(InputStream inStream, FileOutputStream fs) {
		int byteread = 0;
		try {
			byte[] buffer = new byte[1444];

			while ((byteread = inStream.read(buffer)) != -1) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only methods declared on the class itself are searched. With overloads, the last match in
	 * the unspecified array order wins, and with no match the result is null.
	 */
	public Class[] getParamTypes(Class cls, String mName) {
		Class[] cs = null;
		Method[] mtd = cls.getDeclaredMethods();
		for (int i = 0; i < mtd.length; i++) {
			if (!mtd[i].getName().equals(mName)) {
				continue;
			}
			cs = mtd[i].getParameterTypes();
		}
		return cs;
	}

}
