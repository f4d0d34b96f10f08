/*
 * Keeps the three column views of one grade row.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class GradeViewHolder {
  final GradeAdapter adapter;

  TextView gradeText;
  TextView consumptionText;
  TextView discountText;

  GradeViewHolder(GradeAdapter adapter) {
    this.adapter = adapter;
  }
}
