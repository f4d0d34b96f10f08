/*
 * Sets up process-wide state when the app starts: installs CrashHandler as the default handler for
 * uncaught exceptions, then gives the shared session an ImageLoader.
 */
package com.eg.laundry.activity;

import android.app.Application;

import com.eg.laundry.AccountSession;
import com.eg.laundry.image.ImageLoader;

public class LaundryApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

		// 初始化图片加载器
		AccountSession.getInstance().setImageLoader(new ImageLoader(this));
	}

}
