/*
 * Keeps one command grid row's icon and label views so recycled rows skip lookups.
 */
package com.eg.laundry.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class CommandViewHolder {
  final CommandGridAdapter adapter;

  ImageView icon;
  TextView label;

  CommandViewHolder(CommandGridAdapter adapter) {
    this.adapter = adapter;
  }
}
