package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class MaintenanceItemClickListener implements AdapterView.OnItemClickListener {
    final MaintenanceActivity activity;
    MaintenanceItemClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each tap moves the selection to the tapped position first, then the command states are
        // refreshed.
        activity.machineAdapter.setSelectedIndex(position);
        activity.refreshCommandStates(activity.getSelectedItem());
    }
}
