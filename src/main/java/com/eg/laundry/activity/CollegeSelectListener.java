package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class CollegeSelectListener implements AdapterView.OnItemSelectedListener {

    final RegisterListener registerListener;
    
    // The first selection event is fired when the adapter is set, not by the user.
    private boolean firstEvent;

    CollegeSelectListener(RegisterListener registerListener) {
        this.registerListener = registerListener;
        firstEvent = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (firstEvent) {
            firstEvent = false;
        } else {
            // Position 0 is the "nothing selected" row.
            registerListener.activity.selectedCollegeIndex = position - 1;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
