/*
 * Keeps the text views and both buttons of one refund request row.
 */
package com.eg.laundry.widget;

import android.widget.Button;
import android.widget.TextView;

final class DrawbackViewHolder {
  final DrawbackConfirmAdapter adapter;

  TextView timeText;
  TextView typeText;
  TextView memberNoText;
  TextView machineNoText;
  TextView descText;

  Button confirmButton;
  Button rejectButton;

  DrawbackViewHolder(DrawbackConfirmAdapter adapter) {
    this.adapter = adapter;
  }
}
