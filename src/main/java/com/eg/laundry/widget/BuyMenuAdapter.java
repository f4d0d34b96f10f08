/*
 * Shows each BuyMenuItem as a grid button whose label comes from the item's type, and routes
 * button taps through BuyItemClickListener to the given BuyItemListener.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.eg.laundry.activity.R;
import com.eg.laundry.model.BuyMenuItem;

public final class BuyMenuAdapter extends BaseListAdapter {
	BuyItemListener listener;
	
	public BuyMenuAdapter(Context context, BuyItemListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyMenuHolder holder;
		
		// A new row view gets its holder and click listener once; a reused row keeps both and only
		// gets a new item and label.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.buy_menu_grid_item, null);
			holder = new BuyMenuHolder(this);
			
			holder.buyButton = (Button)convertView.findViewById(R.id.btn_buy_what);
			holder.buyButton.setOnClickListener(new BuyItemClickListener(this, holder));
			
			convertView.setTag(holder);
		} else {
			holder = (BuyMenuHolder)convertView.getTag();
		}		
		BuyMenuItem item = (BuyMenuItem)getItem(position);
		holder.buyButton.setTag(item);
		switch (item.getType()) {
		case 1:
			holder.buyButton.setText("洗衣券");
			break;
		case 2:
			holder.buyButton.setText("洗衣卡");
			break;
		case 3:
			holder.buyButton.setText("外卖");
			break;
		case 4:
			holder.buyButton.setText("爱洁推荐");
			break;
		// Types other than 1 to 4 leave the button's current text unchanged.
		default:
			break;
		}
		
		return convertView;
	}

}
