/*
 * Runnable that RootActivity.onCreate posts to its handler, so checkVersion runs after onCreate
 * returns rather than during it.
 */
package com.eg.laundry.activity.base;

final class RootVersionCheckRunnable implements Runnable {

	RootVersionCheckRunnable(RootActivity activity) {
		this.activity = activity;
	}

	/**
	 * 该回调类所在的RootActivity
	 */
	final RootActivity activity;

	/**
	 * Runs the version check of RootActivity when this runnable is run.
	 */
	public void run() {
		activity.checkVersion();
	}
}
