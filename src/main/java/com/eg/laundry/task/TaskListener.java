package com.eg.laundry.task;

/**
 * The background tasks broadcast information to their listener on two
 * occasions: <i>Started</i> when the operation is about to start and
 * <i>Result</i> when the operation completes.
 */
public interface TaskListener {
	/**
	 * Indicates that the task is about to start. An operation code that
	 * corresponds to background operation is broadcasted to the listener.
	 * 
	 * @param opCode
	 *            The operation code of the task
	 */
	public abstract void onStart(int opCode);

	/**
	 * Indicates that the task has already completed. An operation code along
	 * with the result is broadcasted to the listener.
	 * 
	 * @param opCode
	 *            The operation code of the task
	 * @param result
	 *            The result of the background operation. If there is any
	 *            {@code Exception} thrown, the result value is {@code null} and
	 *            {@code error} parameter will be a not {@code null} value.
	 * @param error
	 *            Holds the exception/error during the operation.
	 */
	public abstract void onResult(int opCode, Object result, Throwable error);
}
