/*
 * Handles the result of a version query for a header activity. If the server's version is newer
 * than the installed one, the activity shows its upgrade dialog with the download URL, both
 * version numbers and the description.
 */
package com.eg.laundry.activity.base;

import com.eg.action.client.results.VersionData;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.image.ErrorReporter;
import com.eg.laundry.task.TaskListener;

final class HeaderVersionCallback implements TaskListener {

	/**
	 * 该回调类所在的RootActivityWithHeader
	 */
	final RootActivityWithHeader activity;

	/**
	 * 构造函数
	 * 
	 */
	HeaderVersionCallback(RootActivityWithHeader activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(int code) {
	}

	@Override
	public void onResult(int code, Object result, Throwable error) {
		// A null result is reported as an error. A non-null result is acted on only when code is 26.
		if (result == null) {
			ErrorReporter.report(activity, error);
			return;
		}
		if (code == 26) {
			VersionData data = (VersionData) result;
			try {
				// Versions are compared as floats, so "1.10" parses as 1.1 and is not newer than
				// 1.2. A string that does not parse is caught below, and no dialog appears.
				float latestVersion = Float.parseFloat(data.getVersion());
				float currentVersion = AppUtils.getCurrentVersion(activity);
				if (latestVersion > currentVersion) {
					activity.showUpgradeDialog(data.getSoftUrl(), currentVersion, latestVersion,
							data.getDesc());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
	}
}
