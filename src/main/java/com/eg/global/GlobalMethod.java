/*
 * Converts between epoch milliseconds, Calendar and a "yyyy-MM-dd HH:mm:ss" string through two
 * static helpers.
 */
package com.eg.global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date helpers shared by the Hessian beans (plain Java, no Android classes).
 */
public final class GlobalMethod
{
	/**
	 * A Calendar set to the given epoch milliseconds.
	 */
	public static Calendar getTime(long millis)
	{
		// Calendar.getInstance uses the device's default time zone, so the same millis can give
		// different fields on different devices.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}

	/**
	 * The full date and time, e.g. "2014-03-01 08:30:00"; null for a null Calendar.
	 */
	public static String getLongTime(Calendar c)
	{
		if (c == null)
		{
			return null;
		}
		// A new SimpleDateFormat is made on each call because instances are not safe to share
		// across threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
	}
}
