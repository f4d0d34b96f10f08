/*
 * Shows the owner's popup under the long-pressed text view and records that view's text for the
 * copy action. It returns false, so the long press is not marked as handled.
 */
package com.eg.laundry.widget;

import android.view.View;
import android.widget.TextView;

final class MemberLongClickListener implements View.OnLongClickListener {
	final MemberListAdapter owner;
	
	MemberLongClickListener(MemberListAdapter owner) {
		this.owner = owner;
	}
	
	
	public boolean onLongClick(View v) {
		if (v instanceof TextView) {
			this.owner.popup.showAt(v);
			this.owner.lastLongPressText = ((TextView)v).getText().toString();
		}
		
		return false;
	}
}
