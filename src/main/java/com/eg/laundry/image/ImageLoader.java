/*
 * Shows images in ImageViews from a resource id, a local file path or an http URL, decoding each
 * within the screen's size. A URL is served from its cache file when that file exists and no
 * download of it is running. Otherwise the view is recorded in pendingRequests and a DownloadTask
 * is started on the thread pool; its completion, run on this loader's handler, puts the bitmap
 * into the view. The tasks map keeps one running download per URL, and every running task reads
 * the volatile paused and cancelled flags.
 */
package com.eg.laundry.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ImageLoader {
	private ExecutorService executor;
	private int screenHeight;
	private int screenWidth;
	
	ConcurrentHashMap tasks;
	volatile boolean cancelled;
	volatile boolean paused;
	
	private File cacheDir;
	private Context context;
	Handler handler;
	/**
	 * Keyed by URL. A second display of the same URL before it loads replaces the first view's
	 * request.
	 */
	ConcurrentHashMap pendingRequests;
	
	public ImageLoader(Context context) {
		this.tasks = new ConcurrentHashMap();
		this.pendingRequests = new ConcurrentHashMap();
		// The handler posts onto the looper of the thread that builds the loader, and progress and
		// completion steps run there.
		this.handler = new Handler();
		this.context = context;
		this.cacheDir = new File(AppUtils.getCacheDir(context).getAbsolutePath() + File.separator + "http");
		
		if(!this.cacheDir.exists()) {
			this.cacheDir.mkdirs();
		}
		
		// 获取屏幕分辨率，用来压缩图片文件
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		
		// 初始化线程池
		this.executor = Executors.newCachedThreadPool();
	}
	
	public File getCacheFile(String url) {
		String encodeUrl = Uri.encode(Uri.parse(url).toString(), "UTF-8");
		return new File(this.cacheDir.getAbsolutePath() + File.separator + encodeUrl);
	}
	
	public Future submitTask(String url, LoadCallback callback) {
		DownloadTask task = new DownloadTask(this, url, callback);
		// putIfAbsent keeps a single task per URL. If one is already running, nothing is submitted
		// and null is returned.
		return this.tasks.putIfAbsent(url, task) == null? this.executor.submit(task): null;
	}
	
	public void cancel() {
		this.cancelled = true;
		// Clearing paused wakes a task sleeping in its pause loop, so it can reach the cancel
		// check and stop.
		if (this.cancelled) {
			this.paused = false;
		}
	}
	
	public void display(ImageView imageView, Object data) {
		
		int width = this.screenWidth;
		int height = this.screenHeight;

		if (data != null) {
			
			Bitmap bitmap = null;
			if (data instanceof Integer) {
				bitmap = AppUtils.decodeResource(context.getResources(), ((Integer)data).intValue(), width, height);
			}
			else {
				String filepathOrUrl = String.valueOf(data);
				if (filepathOrUrl.startsWith("http")) {
					File cacheFile = this.getCacheFile(filepathOrUrl);
					
					// A file that a running download is still writing is not read yet.
					if (cacheFile.exists() && !this.tasks.containsKey(filepathOrUrl)) {
						bitmap = AppUtils.decodeFile(cacheFile.getAbsolutePath(), width, height);
						// A cache file that fails to decode is deleted, and the image is then
						// downloaded again below.
						if (bitmap == null) {
							cacheFile.delete();
						}
					} 
					
					if (bitmap == null) {
						ImageRequest request = new ImageRequest();
						request.target = imageView;
						request.width = width;
						request.height = height;
						this.pendingRequests.put(filepathOrUrl, request);
						// No callback is given, so no progress is reported; the image appears only
						// through the pending request.
						this.submitTask(filepathOrUrl, null);
					}
				} else {
					bitmap = AppUtils.decodeFile(filepathOrUrl, width, height);	
				}
			}
			
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
