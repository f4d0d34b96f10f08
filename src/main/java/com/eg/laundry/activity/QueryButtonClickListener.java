/*
 * Once checkSelection passes, starts a WasherDataTask with the college id and the building id at
 * the stored spinner positions.
 */
package com.eg.laundry.activity;

import android.os.AsyncTask;
import android.view.View;

import com.eg.action.client.beans.BuildingData;
import com.eg.action.client.results.ColleData;

final class QueryButtonClickListener implements View.OnClickListener {
    final QueryActivity activity;

    QueryButtonClickListener(QueryActivity queryActivity) {
        this.activity = queryActivity;
    }

    @Override
    public final void onClick(View v) {
        // checkSelection gates the lookups below, which index projects and dormitories by the stored
        // positions.
        if (QueryActivity.checkSelection(activity)) {
            // A new task starts only if none exists or the last one is no longer running, so taps
            // during a running query do nothing.
            if ((activity.machineTask == null) || (activity.machineTask.getStatus() != AsyncTask.Status.RUNNING)) {
                activity.machineTask = new com.eg.laundry.task.WasherDataTask(((ColleData) activity.projects.get(activity.selectedProjectIndex)).getId(),
                        ((BuildingData) activity.dormitories.get(activity.selectedDormitoryIndex)).getId(), activity.callback);
                activity.machineTask.execute();
            }
        }
    }
}
