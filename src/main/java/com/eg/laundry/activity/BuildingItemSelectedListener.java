/*
 * Records the dormitory spinner's position as QueryActivity.selectedDormitoryIndex, which
 * QueryButtonClickListener uses to read the building id.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

final class BuildingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final QueryActivity activity;

    BuildingItemSelectedListener(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.selectedDormitoryIndex = position;
    }

    /**
     * Losing the selection leaves the last stored index unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
