/*
 * Handles the answer to the upgrade offer. Confirming opens a horizontal progress dialog running
 * from 0 to 100, routes its cancel to pause-and-confirm handling, and submits the download of
 * softUrl to the session's loader with a progress listener. Declining pushes the next upgrade
 * reminder into the future.
 */
package com.eg.laundry.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;

import com.eg.laundry.AccountSession;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.image.DialogCallback;
import com.eg.laundry.image.ImageLoader;

/**
 * 版本更新对话框确定更新的回调类
 * 
 */
public final class UpgradeDialogListener implements DialogCallback {

	private final String softUrl;

	/**
	 * 显示版本更新对话框的页面
	 */
	final Activity activity;

	public UpgradeDialogListener(Activity activity, String softUrl) {
		this.activity = activity;
		this.softUrl = softUrl;
	}

	@Override
	public void onPositive() {
		ProgressDialog progress = new ProgressDialog(activity);
		ImageLoader imageLoader = AccountSession.getInstance().getImageLoader();
		// 点击取消按钮的操作
		progress.setOnCancelListener(new UpgradeCancelListener(this, imageLoader));
		progress.setTitle("升级中,请耐心等候...");
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 设置对话框的最大的值
		progress.setMax(100);
		// 显示升级进度
		progress.show();

		imageLoader.submitTask(softUrl, new UpgradeProgressListener(this, progress));

	}

	@Override
	public void onNegative() {
		// 259200000 ms is 3 × 24 × 3600 × 1000, which is three days from now.
		AccountStore.setUpgradeRemindTime(activity, System.currentTimeMillis() + 259200000L);
	}
}
