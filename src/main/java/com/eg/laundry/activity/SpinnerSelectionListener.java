package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AdminCallback parent;

    SpinnerSelectionListener(AdminCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView,
                                     int paramInt, long paramLong) {
        // Only records the position. Nothing else reacts here, and when nothing is selected the
        // last index is kept.
        parent.adminActivity.selectedIndex = paramInt;
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}
