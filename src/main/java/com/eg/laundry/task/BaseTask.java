package com.eg.laundry.task;

import android.os.AsyncTask;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * This is the base class for all other AsyncTasks in this package. It runs
 * {@link #compute()} on a background thread and presents the result to the
 * listener which is the invoker of the BaseTask.
 */
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {
	protected TaskListener listener;
	protected Throwable error;
	protected int opCode;

	/**
	 * Creates a new task with given parameters.
	 * 
	 * @param code
	 *            Operation code
	 * @param taskListener
	 *            Task listener.
	 */
	public BaseTask(int code, TaskListener taskListener) {
		opCode = code;
		listener = taskListener;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart(opCode);
		}
	}

	/**
	 * The computation method to be invoked in background worker thread.
	 * 
	 * @return the result of computation, or {@code null} if no result is needed
	 *         by {@link TaskListener#onResult}.
	 * @throws IOException
	 *             IO/Communication error.
	 * @throws NoSuchMethodException
	 *             Method not found.
	 * @throws InvocationTargetException
	 *             Cannot invoke target.
	 * @throws IllegalAccessException
	 *             Illegal access.
	 * @throws InterruptedException
	 *             Cannot sleep.
	 */
	protected abstract Object compute() throws IOException,
			IllegalAccessException, InterruptedException,
			NoSuchMethodException, InvocationTargetException;

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		try {
			result = compute();
		} catch (Exception e) {
			error = e;
		} catch (Error e) {
			error = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (listener != null) {
			listener.onResult(opCode, result, error);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
