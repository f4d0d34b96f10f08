/*
 * When the upgrade progress dialog is cancelled, pauses the download and asks the user whether to
 * stop it. The answer goes to an UpgradeCancelConfirmListener that holds the same downloader.
 */
package com.eg.laundry.activity.base;

import android.content.DialogInterface;

import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ImageLoader;

final class UpgradeCancelListener implements DialogInterface.OnCancelListener {

	/**
	 * 升级的下载对象
	 */
	private final ImageLoader downloader;

	/**
	 * 该回调类所在的UpgradeDialogListener
	 */
	final UpgradeDialogListener owner;

	UpgradeCancelListener(UpgradeDialogListener owner, ImageLoader downloader) {
		this.owner = owner;
		this.downloader = downloader;
	}

	public void onCancel(DialogInterface dialog) {
		// The pause comes before the question so the download does not keep running while the
		// dialog is open.
		downloader.setPaused(true);
		AppUtils.showDialog(owner.activity, "温馨提示", "你要终止升级吗？", Integer.valueOf(-1), "确认", "取消",
				new UpgradeCancelConfirmListener(this, downloader));
	}
}
