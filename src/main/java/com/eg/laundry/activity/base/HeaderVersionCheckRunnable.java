/*
 * Runnable that RootActivityWithHeader.onCreate posts to its handler, so checkVersion runs on a
 * later main-loop turn, after the page's views exist.
 */
package com.eg.laundry.activity.base;

final class HeaderVersionCheckRunnable implements Runnable {

	HeaderVersionCheckRunnable(RootActivityWithHeader activity) {
		this.activity = activity;
	}

	/**
	 * 该回调类所在的RootActivityWithHeader
	 */
	final RootActivityWithHeader activity;

	/**
	 * Runs the version check of RootActivityWithHeader when this runnable is run.
	 */
	public void run() {
		activity.checkVersion();
	}
}
