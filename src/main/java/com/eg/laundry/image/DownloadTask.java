/*
 * Downloads one URL into the loader's cache file on an executor thread, checking the loader's
 * shared pause and cancel flags after every buffer read. While reading, it stores the percentage
 * done and posts progress updates to the loader's handler. When the download reaches 100 it posts
 * a completion step half a second later and returns the file; otherwise it returns null, which is
 * also what call hands to the Future.
 */
package com.eg.laundry.image;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

final class DownloadTask implements Callable {
	final LoadCallback callback;
	final ImageLoader loader;
	private Runnable progressRunnable;
	
	int progress;
	private final String url;
	
	DownloadTask(ImageLoader loader, String url, LoadCallback callback) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}
	
	private File download() {
		File cacheFile = this.loader.getCacheFile(url);
		
		HttpURLConnection conn = null;
		BufferedOutputStream bos = null;
		
		try {
			conn = (HttpURLConnection)new URL(this.url).openConnection();
			conn.setRequestProperty("Accept-Encoding", "gzip");
			
			InputStream is = new BufferedInputStream(conn.getInputStream(), 8096);
			bos = new BufferedOutputStream(new FileOutputStream(cacheFile), 8096);
			
			// HttpURLConnection reports -1 here when the length is unknown.
			int contentLength = conn.getContentLength();
			int totalLen = 0;
			byte[] buf = new byte[4096];
			if (this.callback != null) {
				// One runnable is reused for every post. It reads progress when it runs, so a
				// late-running post reports the newest value, not the one current at posting time.
				this.progressRunnable = new ProgressRunnable(this, this.callback);
			}
			
			int len;
			while ((len = is.read(buf)) != -1) {
				// 暂停时等待
				while (this.loader.paused) {
					try {
						Thread.sleep(100L);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// A cancel stops reading with progress below 100, so the method returns null.
				if (this.loader.cancelled) {
					break;
				}
				
				bos.write(buf, 0, len);
				// The percentage below multiplies by 100L so that the product is a long and large
				// files cannot overflow int: 50,000 of 200,000 bytes gives 5,000,000 / 200,000 =
				// 25.
				totalLen += len;
				// Without a content length (a chunked answer) the progress stays 0 until the end.
				progress = contentLength > 0 ? (int) (totalLen * 100L / contentLength) : 0;
				
				if (this.callback != null) {
					this.loader.handler.post(this.progressRunnable);
				}
			}
			
			if (contentLength <= 0 && !this.loader.cancelled) {
				progress = 100;
			}
			// Both flags belong to the loader, so clearing them here ends a pause or cancel for
			// every download, not just this one.
			this.loader.cancelled = false;
			this.loader.paused = false;
			
			if (progress == 100) {
				// the file is whole before the completion reads it
				bos.close();
				this.loader.handler.postDelayed(new CompletionRunnable(this, url, cacheFile), 500L);
				return cacheFile;
			}
			else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Removing the URL lets a later submitTask start it again and lets display read the
			// cache file.
			this.loader.tasks.remove(url);
			if (conn != null) {
				conn.disconnect();
			}
			
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public Object call() throws Exception {
		return this.download();
	}
}
