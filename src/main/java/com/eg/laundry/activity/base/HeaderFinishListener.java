/*
 * A dialog callback that closes the header activity when the user confirms and does nothing when
 * the user declines.
 */
package com.eg.laundry.activity.base;

import com.eg.laundry.image.DialogCallback;

/**
 * 确认后关闭页面
 * 
 */
final class HeaderFinishListener implements DialogCallback {

	/**
	 * 该回调类所在的RootActivityWithHeader
	 */
	final RootActivityWithHeader activity;

	HeaderFinishListener(RootActivityWithHeader activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive() {
		activity.finish();
	}

	@Override
	public void onNegative() {
	}
}
