/*
 * Follows the download of the upgrade package for an UpgradeDialogListener: each progress value
 * goes to the given ProgressDialog, and on completion the dialog is closed and the package is
 * handed to the system installer from the owner's activity.
 */
package com.eg.laundry.activity.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.eg.laundry.image.LoadCallback;

import java.io.File;

/**
 * 升级包下载进度的回调类：显示进度，下载完成后安装
 * 
 */
final class UpgradeProgressListener implements LoadCallback {

	private final ProgressDialog progress;

	/**
	 * 该回调类所在的UpgradeDialogListener
	 */
	final UpgradeDialogListener owner;

	UpgradeProgressListener(UpgradeDialogListener owner, ProgressDialog progress) {
		this.owner = owner;
		this.progress = progress;
	}

	public void onProgress(int value) {
		// The value is passed straight through, so it must be on the dialog's scale (0 to its max,
		// which is 100 unless set otherwise).
		progress.setProgress(value);
	}

	public void onComplete(File file) {
		progress.dismiss();
		// 安装下载的升级包
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no app can open the package, the exception is only logged and the file stays where it
		// was downloaded.
		try {
			owner.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
