/*
 * A dialog callback that finishes the root activity when the user confirms and does nothing when
 * the user declines.
 */
package com.eg.laundry.activity.base;

import com.eg.laundry.image.DialogCallback;

/**
 * 确认后关闭页面
 *
 */
final class RootFinishListener implements DialogCallback {

	final RootActivity activity;

	RootFinishListener(RootActivity activity) {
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
