/*
 * Callback that receives the type number of the command tapped in CommandGridAdapter.
 */
package com.eg.laundry.widget;

public interface CommandSelectListener {
  public void onCommandSelected(int cmdType);
}
