/*
 * Stores the spinner's chosen position as selectedIndex on the activity held by the given
 * AdminCallback.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AdminCallback parent;

    SpinnerSelectionListener(AdminCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view,
                                     int position, long id) {
        parent.adminActivity.selectedIndex = position;
    }

    /**
     * Losing the selection leaves the previous index unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
