/*
 * Static access to the saved login and the upgrade remind time, each under its own key in the
 * app's default SharedPreferences. Every save uses commit, which writes synchronously, so a saved
 * value is seen by the next read at once.
 */
package com.eg.laundry.image;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The login data kept between runs, in the default SharedPreferences.
 */
public final class AccountStore {
	private static final String PREFERENCE_USER_NO = "PREFERENCE_USER_NO";
	private static final String PREFERENCE_PASSWORD = "PREFERENCE_PASSWORD";
	private static final String PREFERENCE_UPGRADE_REMIND_TIME = "PREFERENCE_UPGRADE_REMIND_TIME";

	/**
	 * The last saved user number (the phone), or null.
	 */
	public static String getUserNo(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_USER_NO, null);
	}

	public static void saveUserNo(Context context, String userNo) {
		// commit writes before returning; a null userNo stores null, and the getter then returns
		// its null default.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCE_USER_NO, userNo).commit();
	}

	/**
	 * The last saved password, or null.
	 */
	public static String getPassword(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCE_PASSWORD, null);
	}

	public static void savePassword(Context context, String password) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCE_PASSWORD, password).commit();
	}

	/**
	 * No upgrade reminder before this time (epoch milliseconds).
	 */
	public static long getUpgradeRemindTime(Context context) {
		// 0 when never set, so any current time is at or after it and the version check runs.
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(PREFERENCE_UPGRADE_REMIND_TIME, 0L);
	}

	/**
	 * Takes an absolute time, not a delay, e.g. 3 days ahead is now + 259200000 ms.
	 */
	public static void setUpgradeRemindTime(Context context, long time) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(PREFERENCE_UPGRADE_REMIND_TIME, time).commit();
	}
}
