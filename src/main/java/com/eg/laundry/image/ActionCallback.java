/*
 * Implemented by screens, which get only the clicked View and must read the row's data back from
 * it.
 */
package com.eg.laundry.image;

import android.view.View;

/**
 * Called by the list adapters when a row's action button is clicked; the row item rides on the view.
 */
public interface ActionCallback {
	void onAction(View view);
}
