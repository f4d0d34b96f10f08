/*
 * Caches the six text views of one member row; the holder is stored as the row's tag and filled on
 * each bind.
 */
package com.eg.laundry.widget;

import android.widget.TextView;

final class MemberViewHolder {
	final MemberListAdapter owner;
	
	TextView balance;
	TextView grade;
	TextView memberNo;
	TextView password;
	TextView project;
	TextView userName;
	
	MemberViewHolder(MemberListAdapter owner) {
		this.owner = owner;
	}
}
