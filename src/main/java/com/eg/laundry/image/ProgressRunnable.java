/*
 * Posted by a download to pass the task's current progress to the callback on the loader's
 * handler. The value is read when the runnable runs.
 */
package com.eg.laundry.image;

final class ProgressRunnable implements Runnable {
	private final LoadCallback callback;
	final DownloadTask task;
	
	ProgressRunnable(DownloadTask task, LoadCallback callback) {
		this.task = task;
		this.callback = callback;
	}
	
	public void run() {
		this.callback.onProgress(this.task.progress);
	}
}
