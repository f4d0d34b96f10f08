/*
 * When the dormitory field loses focus with text in it, that text is added to the front of a
 * '&'-joined history kept in the default shared preferences, unless it is already a whole entry
 * there. Gaining focus opens the suggestion drop-down when an adapter exists.
 */
package com.eg.laundry.activity;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

final class DormitoryFocusListener implements View.OnFocusChangeListener
{
    final BuyDetergentActivity activity;

	DormitoryFocusListener(final BuyDetergentActivity activity)
	{
        this.activity = activity;
    }

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		if (!hasFocus)
		{
			if (!TextUtils.isEmpty(activity.dormitoryInput.getText()))
			{
				String input = activity.dormitoryInput.getText().toString();

				final String key = "PREFERENCE_HISTORY_DORMITORY";
				final String history = PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null);
				
				// History entries are joined with '&'; match whole entries only
				if (history == null || (history != null && !("&" + history + "&").contains("&" + input + "&")))
				{
					final StringBuilder builder = history != null ? new StringBuilder(history) : new StringBuilder();
					// For history "B&C" and input "A" the stored value becomes "A&B&C"; with no
					// history it is just "A".
					builder.insert(0, new StringBuilder(input).append(history == null ? "" : "&").toString());
					// commit() writes synchronously, so the history is saved before this callback
					// returns.
					PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(key, builder.toString()).commit();
				}
			}
		}
		else
		{
			if (activity.dormitoryInput.getAdapter() != null)
			{
				((AutoCompleteTextView) v).showDropDown();
			}
		}
	}
}
