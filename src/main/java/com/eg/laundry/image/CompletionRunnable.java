/*
 * Runs on the loader's handler after a download finishes. If an ImageView request is still waiting
 * for the URL, it decodes the cached file within the request's bounds, shows it and drops the
 * request. The task's callback, if any, then gets the file whether or not a request was waiting.
 */
package com.eg.laundry.image;

import android.graphics.Bitmap;

import java.io.File;

final class CompletionRunnable implements Runnable {
	private final File file;
	private final String url;
	final DownloadTask task;
	
	CompletionRunnable(DownloadTask task, String url, File file) {
		this.task = task;
		this.url = url;
		this.file = file;
	}
	
	public void run() {
		ImageRequest request = (ImageRequest)this.task.loader.pendingRequests.get(this.url);
		if (request != null) {
			Bitmap bitmap = AppUtils.decodeFile(this.file.getAbsolutePath(), request.width, request.height);
			if (bitmap != null) {
				request.target.setImageBitmap(bitmap);
			}
			
			this.task.loader.pendingRequests.remove(this.url);
		}
		if (this.task.callback != null) {
			this.task.callback.onComplete(this.file);
		}
	}
}
