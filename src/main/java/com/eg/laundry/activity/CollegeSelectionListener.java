package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class CollegeSelectionListener implements AdapterView.OnItemSelectedListener {
    final MyselfInfoTaskCallback callback;

    CollegeSelectionListener(MyselfInfoTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view,
                                     int position, long id) {
        // Repeats are skipped, including the callback fired when setSelection applies the stored
        // index. So enableEditing runs only on a real change.
        if (position != callback.activity.selectedCollegeIndex) {
            callback.activity.selectedCollegeIndex = position;
            MyselfInfoActivity.enableEditing(callback.activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
