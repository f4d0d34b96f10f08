/*
 * Rewrites the confirm dialog's duration line while the user types minutes. Only afterTextChanged
 * acts; the two other TextWatcher callbacks are empty.
 */
package com.eg.laundry.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the minutes typed in the confirm dialog in its "...时间\tN:00" line.
 */
final class DurationTextWatcher implements TextWatcher {
    private final TextView durationView;
    final MainActivity activity;

    DurationTextWatcher(MainActivity activity, TextView durationView) {
        this.activity = activity;
        this.durationView = durationView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // keeps the operation's name before the tab
        String text = durationView.getText().toString();
        // For "name\t30:00", typing "45" gives "name\t45:00". With no tab in the text, indexOf
        // gives -1, so the prefix is empty and the line becomes just "45:00".
        durationView.setText(text.substring(0, text.indexOf('\t') + 1) + s + ":00");
    }
}
