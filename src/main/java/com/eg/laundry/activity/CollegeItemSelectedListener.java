/*
 * Reacts to a college choice on the query screen by storing its position and starting a
 * BuildingListTask for that college's id, with results going to the activity callback.
 */
package com.eg.laundry.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eg.action.client.results.ColleData;

final class CollegeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final QueryActivity activity;

    CollegeItemSelectedListener(QueryActivity queryActivity) {
        this.activity = queryActivity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position,
                                     long id) {
        // The index must be stored first because the lookup below reads projects through it.
        activity.selectedProjectIndex = position;
        (new com.eg.laundry.task.BuildingListTask(
                ((ColleData) activity.projects.get(activity.selectedProjectIndex)).getId(), activity.callback)).execute();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
