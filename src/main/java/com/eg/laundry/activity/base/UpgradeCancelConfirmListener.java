/*
 * Handles the answer to the question of whether to stop an upgrade download. Confirming cancels
 * the download.
 */
package com.eg.laundry.activity.base;

import com.eg.laundry.image.DialogCallback;
import com.eg.laundry.image.ImageLoader;

final class UpgradeCancelConfirmListener implements DialogCallback {

	/**
	 * 升级的下载对象
	 */
	private final ImageLoader downloader;

	/**
	 * 该回调类所在的UpgradeCancelListener
	 */
	final UpgradeCancelListener owner;

	UpgradeCancelConfirmListener(UpgradeCancelListener owner, ImageLoader downloader) {
		this.owner = owner;
		this.downloader = downloader;
	}

	@Override
	public void onPositive() {
		downloader.cancel();
	}

	@Override
	public void onNegative() {
		// Clears the pause that was set when the progress dialog was cancelled, so the download
		// goes on.
		downloader.setPaused(false);
	}
}
