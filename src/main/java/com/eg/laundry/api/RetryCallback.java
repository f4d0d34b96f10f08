/*
 * Lets ActionClient ask whether to repeat a call whose result reports an expired session.
 */
package com.eg.laundry.api;

/**
 * 会话到期的回调
 */
public interface RetryCallback {
	
	/**
	 * Asked at most once per request; true makes the call run once more.
	 */
	public boolean shouldRetry();

}
