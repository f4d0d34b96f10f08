package com.eg.laundry.activity.base;

import com.eg.action.client.results.VersionData;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

public final class VersionCheckCallback implements TaskListener {

	/**
	 * 该回调类所在的RootActivity
	 */
	final RootActivity activity;

	/**
	 * 构造函数
	 * 
	 */
	public VersionCheckCallback(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int key) {
	}

	@Override
	public void onResult(int key, Object value, Throwable error) {
		// A null value is reported as an error. A non-null value is used only when key is 26.
		if (value == null) {
			ErrorReporter.report(activity, error);
			return;
		}
		if (key == 26) {
			VersionData data = (VersionData) value;
			try {
				// Versions are compared as floats. An unparsable version string is caught and
				// printed, and no dialog appears.
				float latestVersion = Float.parseFloat(data.getVersion());
				float currentVersion = AppUtils.getCurrentVersion(activity);
				if (latestVersion > currentVersion) {
					AppUtils.showUpgradeDialog(activity, data.getSoftUrl(), currentVersion, latestVersion, data.getDesc());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
	}
}
