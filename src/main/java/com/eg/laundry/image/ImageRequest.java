/*
 * Holds the view that waits for a downloaded image and the bounds to decode that image within.
 */
package com.eg.laundry.image;

import android.widget.ImageView;

public final class ImageRequest {
	ImageView target;
	int width;
	int height;

}
