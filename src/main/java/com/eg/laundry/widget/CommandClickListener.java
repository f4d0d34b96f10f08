/*
 * Forwards a tap on a command icon to the grid's CommandSelectListener, passing the command type
 * stored in the icon's tag.
 */
package com.eg.laundry.widget;

import android.view.View;

final class CommandClickListener implements View.OnClickListener {
  final CommandGridAdapter adapter;

  CommandClickListener(CommandGridAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    if (adapter.listener != null) {
      // The tag must be a non-null Integer, which CommandGridAdapter.getView sets before attaching
      // this listener; a null tag would fail when unboxed to int.
      adapter.listener.onCommandSelected((Integer) v.getTag());
    }
  }
}
