package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x JS-to-Java bridge: there is no script engine here, so the script
 * that would run in the game is logged under the tag "Cocos2dxJavascriptJavaBridge".
 */
public class Cocos2dxJavascriptJavaBridge {

	/**
	 * Returns nothing in this stub; Cocos2d-x's native evalString returns an int.
	 */
	public static void evalString(String value) {
		Log.i("Cocos2dxJavascriptJavaBridge", value);
	}
}
