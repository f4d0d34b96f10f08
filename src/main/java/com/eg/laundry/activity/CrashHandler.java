/*
 * Logs any uncaught exception under the "CrashHandler" tag with the thread name, then passes it to
 * the handler that was the default when this object was built.
 */
package com.eg.laundry.activity;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before this
 * one was installed (the normal "app stopped" behaviour).
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previous;

	CrashHandler() {
		// Created before setDefaultUncaughtExceptionHandler runs, so this is still the old handler.
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught exception in thread " + thread.getName(), ex);
		// If there was no earlier default handler, the exception is only logged and nothing else
		// runs.
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
