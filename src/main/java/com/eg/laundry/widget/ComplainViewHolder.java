package com.eg.laundry.widget;

import android.widget.TextView;

/**
 * Keeps a complaint row's four text views between recycled bindings.
 */
final class ComplainViewHolder {
  final ComplainAdapter2 adapter;

  TextView timeText;
  TextView typeText;
  TextView descText;
  TextView commentText;

  ComplainViewHolder(ComplainAdapter2 adapter) {
    this.adapter = adapter;
  }
}
