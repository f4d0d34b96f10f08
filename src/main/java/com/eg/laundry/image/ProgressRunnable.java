package com.eg.laundry.image;

import java.io.File;

final class ProgressRunnable implements Runnable {
	private final LoadCallback callback;
	private final java.io.File file;
	final DownloadTask task;
	private final String url;
	
	ProgressRunnable(DownloadTask task, LoadCallback callback, File file, String url) {
		this.task = task;
		this.callback = callback;
		this.file = file;
		this.url = url;
	}
	
	public void run() {
		this.callback.onProgress(this.task.progress);
	}
}
