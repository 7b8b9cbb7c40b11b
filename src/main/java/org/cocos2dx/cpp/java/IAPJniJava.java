/*
 * Holds the static state the billing helpers read: a fixed merchant app id prefix, and an
 * application context that stays null until setContext is called from this package.
 */
package org.cocos2dx.cpp.java;

import android.content.Context;

/**
 * What IAPUtilJava takes from the game: the China Mobile merchant app id that every pay code
 * begins with, and the app's context, which MyApplication hands on at start.
 */
public class IAPJniJava {
	// Placeholder: the merchant app id that the carrier issues goes here.
	public static final String APPID = "YOUR_MM_APP_ID";

	private static Context context;

	public static Context getContext() {
		return context;
	}

	static void setContext(Context context) {
		IAPJniJava.context = context;
	}
}
