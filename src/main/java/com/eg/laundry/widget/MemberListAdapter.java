/*
 * Lists member records as rows of six text fields and lets a long press on any field open a
 * one-item drop-down menu. The long-click listener stores the pressed field's text in
 * lastLongPressText and shows the popup. When the menu reports item id 1, that text is copied to
 * the clipboard. The popup is built once per adapter and shared by all rows.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.RUserData;
import com.eg.laundry.activity.R;
import com.eg.laundry.model.MenuItem;
import com.eg.laundry.image.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class MemberListAdapter extends BaseListAdapter implements ItemSelectListener {
	
	DropDownPopup popup;
	/**
	 * Set by each long press before the popup's item can be chosen, so it holds the text of the
	 * field pressed last.
	 */
	String lastLongPressText;
	
	public MemberListAdapter(Context context) {
		super(context);
		this.popup = new DropDownPopup(context, this);
		List<MenuItem> menuItems = new ArrayList<MenuItem>();
		MenuItem menuItem = new MenuItem();
		menuItem.initId();
		menuItem.setName("");
		menuItems.add(menuItem);
		this.popup.setItems(menuItems);
	}
	
	@Override
	public void onItemSelected(int itemId) {
		switch(itemId) {
		case 1:
			AppUtils.copyToClipboard(this.context, this.lastLongPressText);
		default:
		}
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		// Rows are inflated once and their views cached in a holder on the tag, so recycled rows
		// skip the lookups.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.member_list_item, null);
			holder = new MemberViewHolder(this);
			holder.memberNo = (TextView)convertView.findViewById(R.id.tv_memberno);
			holder.userName = (TextView)convertView.findViewById(R.id.tv_username);
			holder.password = (TextView)convertView.findViewById(R.id.tv_password);
			holder.balance = (TextView)convertView.findViewById(R.id.tv_balance);
			holder.grade = (TextView)convertView.findViewById(R.id.tv_grade);
			holder.project = (TextView)convertView.findViewById(R.id.tv_project);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder)convertView.getTag();
		}
		
		RUserData data = (RUserData)this.getItem(position);
		// A new listener is made on every bind. Each one points back to this adapter, so all of
		// them share the same popup and text field.
		MemberLongClickListener listener = new MemberLongClickListener(this);
		
		holder.memberNo.setText(data.getPhone());
		holder.userName.setText(data.getName());
		holder.password.setText(data.getPassword());
		// A null ticket count or grade shows as "0" rather than "null".
		holder.balance.setText(data.getTickets() != null? String.valueOf(data.getTickets()): "0");
		holder.grade.setText(data.getGrade() != null? String.valueOf(data.getGrade()): "0");
		holder.project.setText(data.getColloName());
		
		holder.memberNo.setOnLongClickListener(listener);
		holder.userName.setOnLongClickListener(listener);
		holder.password.setOnLongClickListener(listener);
		holder.balance.setOnLongClickListener(listener);
		holder.grade.setOnLongClickListener(listener);
		holder.project.setOnLongClickListener(listener);
		
		// Position 0 counts as even, so the first row gets the odd-row color, and the colors
		// alternate from there.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(this.context.getResources().getColor(R.color.odd_row_bg));
		}
		else {
			convertView.setBackgroundColor(this.context.getResources().getColor(R.color.even_row_bg));
		}
		
		return convertView;
	}
}
