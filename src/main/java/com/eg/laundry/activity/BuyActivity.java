/*
 * Shows a four-item purchase grid and, on selection, starts the screen that matches the item's
 * type number.
 */
package com.eg.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.eg.laundry.activity.base.BaseActivityWithHeader;
import com.eg.laundry.model.BuyMenuItem;
import com.eg.laundry.widget.BuyItemListener;
import com.eg.laundry.widget.BuyMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends BaseActivityWithHeader implements BuyItemListener
{
	
/*-------------------- Abstract Methods Implementation for RootActivityWithHeader --------------------*/
	
	@Override
	protected final View createContentView() {
		return inflater.inflate(R.layout.activity_buy, null);
	}

/*-------------------- Interface Implementation for BuyItemListener --------------------*/
	
	@Override
	public final void onBuyItemSelected(BuyMenuItem item)
	{
		Intent intent = null;
		// Types 1, 2 and 4 open an activity. Type 3 only shows a toast and builds no intent, and
		// any other type does nothing.
		switch (item.getType())
		{
		case 1:
			intent = new Intent(this, BuyTicketsActivity.class);
			break;
		case 2:
			intent = new Intent(this, BuyCardActivity.class);
			break;
		case 3:
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			intent = new Intent(this, BuyDetergentActivity.class);
			break;
		default:
		}
		
		if (intent != null)
		{
			startActivity(intent);	
		}
	}

/*-------------------- Overrides for Superclass --------------------*/
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		List<BuyMenuItem> items = new ArrayList<BuyMenuItem>();
		// Index 0, 1 and 2 map to types 1, 2 and 3, and the default branch gives index 3 type 4.
		int count = 4;
		for (int i = 0; i < count; i++)
		{
			BuyMenuItem item = new BuyMenuItem();
			switch (i)
			{
			case 0:
				item.setType(1);
				break;
			case 1:
				item.setType(2);
				break;
			case 2:
				item.setType(3);
				break;
			default:
				item.setType(4);
				break;
			}
			items.add(item);
		}
		
		GridView gridView = (GridView) findViewById(R.id.gv_buy_menu);
		// The adapter gets this activity as its BuyItemListener, so taps come back to
		// onBuyItemSelected.
		BuyMenuAdapter adapter = new BuyMenuAdapter(this, this);
		adapter.setItems(items);
		gridView.setAdapter(adapter);
	}
	
	
}
