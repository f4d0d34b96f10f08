/*
 * Holds one complaint row's four text views and the adapter that owns it, so rebinding a recycled
 * row skips the view lookups.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

/**
 * Keeps a complaint row's four text views between recycled bindings.
 */
final class UserComplainHolder {
  final UserComplainAdapter adapter;

  TextView timeText;
  TextView typeText;
  TextView descText;
  TextView commentText;

  UserComplainHolder(UserComplainAdapter adapter) {
    this.adapter = adapter;
  }
}
