package com.eg.laundry.activity;

import android.view.MotionEvent;
import android.view.View;

import com.eg.laundry.task.ListTask;

final class OnTouchLoadListener implements View.OnTouchListener {

    final RegisterActivity activity;

    OnTouchLoadListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null == activity.colleges)
        	new ListTask(activity.callback).execute();
        return false;
    }
}
