/*
 * Builds drop-down menu rows from MenuItem objects, each with an optional icon and a label.
 * Inflated rows are reused through a MenuViewHolder kept in the view's tag.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eg.laundry.activity.R;
import com.eg.laundry.model.MenuItem;

public final class MenuAdapter extends BaseListAdapter {
	public Context sharedContext;
	
	public MenuAdapter(Context context) {
		super(context);
		this.sharedContext = context;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.menu_item, null);
			holder = new MenuViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.iv_menu_icon);
			holder.label = (TextView)convertView.findViewById(R.id.tv_menu_name);
			convertView.setTag(holder);
		}
		else {
			holder = (MenuViewHolder)convertView.getTag();
		}
		
		MenuItem item = (MenuItem)this.getItem(position);
		// With no icon, the view is set to GONE rather than invisible, so the label takes its
		// space. On a recycled row this also hides the previous item's icon.
		if (item.getIconRes() != null) {
			holder.icon.setImageResource(item.getIconRes().intValue());
			holder.icon.setVisibility(View.VISIBLE);
		}
		else {
			holder.icon.setVisibility(View.GONE);
		}
		
		if (item.getName() != null) {
			holder.label.setText(item.getName());
		}
		else {
			// Set even when the name is null, so a recycled row does not keep an older label.
			holder.label.setText("");
		}
		
		// Even positions get bg2 and odd ones bg1, so backgrounds alternate from the first row.
		int bgResId = position % 2 == 0? R.drawable.menu_item_bg2: R.drawable.menu_item_bg1;
		convertView.setBackgroundResource(bgResId);
		
		return convertView;
	}
}
