/*
 * While the registration activity has no college list, each touch starts a CollegeListTask. It
 * returns false, so the touched view still handles the event as usual.
 */
package com.eg.laundry.activity;

import android.view.MotionEvent;
import android.view.View;

import com.eg.laundry.task.CollegeListTask;

final class OnTouchLoadListener implements View.OnTouchListener {

    final RegisterActivity activity;

    OnTouchLoadListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null == activity.colleges)
        	new CollegeListTask(activity.callback).execute();
        return false;
    }
}
