/*
 * Opens the birthday date picker on the registration screen. The shared birthday Calendar and the
 * dialog are both created on the first click and stored on the activity. The picked date comes
 * back through RegisterBirthdaySetListener, which is given the three text views to fill.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {

    final RegisterActivity activity;
    private final TextView yearText;
    private final TextView monthText;
    private final TextView dayText;

    DatePickerClickListener(RegisterActivity activity, TextView yearText, TextView monthText, TextView dayText) {
        this.activity = activity;
        this.yearText = yearText;
        this.monthText = monthText;
        this.dayText = dayText;
    }

    @Override
    public void onClick(View v) {
        // A null birthday means no date has been chosen yet, so the picker starts from today.
        if (null == activity.birthday) {
        	activity.birthday = Calendar.getInstance();
        }

        // The dialog is built only once. Later clicks show the same dialog instead of rebuilding
        // it from activity.birthday, so its starting date comes from the first click.
        if (null == activity.birthdayPicker)
        	activity.birthdayPicker = new DatePickerDialog(activity,
                    new RegisterBirthdaySetListener(this, yearText, monthText, dayText),
                    activity.birthday.get(Calendar.YEAR),
                    activity.birthday.get(Calendar.MONTH),
                    activity.birthday.get(Calendar.DAY_OF_MONTH));

        activity.birthdayPicker.show();
    }
}
