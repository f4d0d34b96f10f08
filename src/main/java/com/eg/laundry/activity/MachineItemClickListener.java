/*
 * Passes the tapped list position to MainActivity.selectMachine as the machine index.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the tapped machine and shows its state.
 */
final class MachineItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MachineItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity.selectMachine(activity, position);
    }
}
