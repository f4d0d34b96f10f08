/*
 * Opens the birthday date picker and keeps the dialog on the account page so later taps reuse it.
 * The picked date is handled by DateSetListener.
 */
package com.eg.laundry.register;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

final class BirthdayClickListener implements View.OnClickListener {

    final RegisterAccountPage page;

    private final TextView tvYear;
    private final TextView tvMonth;
    private final TextView tvDay;

    BirthdayClickListener(RegisterAccountPage page, TextView tv_year, TextView tv_month, TextView tv_day) {
        this.page = page;
        tvYear = tv_year;
        tvMonth = tv_month;
        tvDay = tv_day;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is created on the first tap only. Its initial year, month and day are read
        // from page.calendar at that moment. Later taps show the same dialog without reading the
        // calendar again.
        if (page.datePickerDialog == null) {
            page.datePickerDialog = new DatePickerDialog(page.getActivity(), new DateSetListener(this, tvYear, tvMonth, tvDay), page.calendar.get(Calendar.YEAR), page.calendar.get(Calendar.MONTH), page.calendar.get(Calendar.DAY_OF_MONTH));
        }
        page.datePickerDialog.show();
    }
}
