package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class CollegeSelectionListener implements AdapterView.OnItemSelectedListener {
    final MyselfInfoTaskCallback parent;

    CollegeSelectionListener(MyselfInfoTaskCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView,
                                     int paramInt, long paramLong) {
        // Repeats are skipped, including the callback fired when setSelection applies the stored
        // index. So enableEditing runs only on a real change.
        if (paramInt != parent.activity.selectedCollegeIndex) {
            parent.activity.selectedCollegeIndex = paramInt;
            MyselfInfoActivity.enableEditing(parent.activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}
