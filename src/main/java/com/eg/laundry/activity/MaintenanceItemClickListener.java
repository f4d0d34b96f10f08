package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class MaintenanceItemClickListener implements AdapterView.OnItemClickListener {
    final MaintenanceActivity activity;
    MaintenanceItemClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Each tap moves the selection to the tapped position first, then the command states are
        // refreshed.
        activity.machineAdapter.setSelectedIndex(paramInt);
        activity.refreshCommandStates(activity.getSelectedItem());
    }
}
