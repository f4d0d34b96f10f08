/*
 * Caches the icon and label views of one menu row.
 */
package com.eg.laundry.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
	ImageView icon;
	TextView label;
	
	MenuViewHolder() {
	}
}
