/*
 * Receives a download's percentage done and, at the end, its cached file, both on the loader's
 * handler.
 */
package com.eg.laundry.image;

import java.io.File;

public interface LoadCallback {
	void onProgress(int progress);

	void onComplete(File file);
}
