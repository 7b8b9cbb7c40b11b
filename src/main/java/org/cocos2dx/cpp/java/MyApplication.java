/*
 * Application entry point that first stores itself as IAPJniJava's shared Context, then loads the
 * native library megjb, then starts crash reporting. Any failure of the crash-reporting start is
 * ignored.
 */
package org.cocos2dx.cpp.java;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		IAPJniJava.setContext(this);
		System.loadLibrary("megjb");
		try {
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		}catch (Throwable e) {

		}
        
	}
}
