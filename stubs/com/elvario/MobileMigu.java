package com.elvario;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.elvario.paycocosjs.PayManager;

/**
 * Stand-in for the China Mobile payment plug-in that Channel loads by reflection from res/raw/jd.jar:
 * no carrier billing is reached. Every pay answers unpaid unless a test sets paid; each call is
 * logged under the class's simple name. Channel reads getDeclaredMethods, so every class declares
 * each method itself.
 */
public class MobileMigu {
	/** Set only by a test. */
	public static boolean paid = false;

	void log(String call) {
		Log.i(getClass().getSimpleName(), call);
	}

	public void initWithActivity(Activity activity) {
		log("initWithActivity");
	}

	public void onPay(int id, Activity activity) {
		log("onPay " + id + (paid ? " paid" : " unpaid"));
		if (paid) {
			PayManager.jsPayCallbackUI();
		} else {
			PayManager.jsErrorCallbackUI();
		}
	}

	public void onPause(Activity activity) {
		log("onPause");
	}

	public void onResume(Activity activity) {
		log("onResume");
	}

	/** Asks before leaving; confirming ends the game. */
	public void onExit(Activity activity) {
		log("onExit");
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PayManager.finishGame();
					}
				}).setNegativeButton("Cancel", null).show();
	}

	public void onMore(Activity activity) {
		log("onMore");
	}
}
