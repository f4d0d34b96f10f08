/*
 * Opens the birthday date dialog on tap, building it once per activity and showing the same
 * instance on later taps.
 */
package com.eg.laundry.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

final class BirthdayPickerClickListener implements View.OnClickListener {
    private final TextView yearView;
    private final TextView monthView;
    private final TextView dayView;
    final MyselfInfoActivity activity;

    BirthdayPickerClickListener(MyselfInfoActivity activity, TextView tvYear, TextView tvMonth, TextView tvDay) {
        this.activity = activity;
        this.yearView = tvYear;
        this.monthView = tvMonth;
        this.dayView = tvDay;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is cached in activity.datePicker, so only the first tap builds it, and later
        // taps reopen it on the date last chosen in it.
        if (activity.datePicker == null) {
            // With no stored birthday the dialog opens on today, and this new Calendar becomes the
            // one BirthdayDateSetListener writes into.
            if (activity.birthday == null) {
                activity.birthday = Calendar.getInstance();
            }
            activity.datePicker = new DatePickerDialog(
                    activity,
                    new BirthdayDateSetListener(this, yearView, monthView, dayView),
                    activity.birthday.get(Calendar.YEAR),
                    activity.birthday.get(Calendar.MONTH),
                    activity.birthday.get(Calendar.DAY_OF_MONTH));
        }
        activity.datePicker.show();
    }
}
