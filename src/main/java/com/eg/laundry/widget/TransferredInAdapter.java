/*
 * Read-only list of TransData transfers showing date, phone number and ticket count, with
 * backgrounds alternating by row position. Rows are inflated once and reused through
 * TransferredInHolder.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.TransData;
import com.eg.laundry.activity.R;

import java.util.Calendar;

public final class TransferredInAdapter extends BaseListAdapter {

	public TransferredInAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferredInHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.transfered_in_list_item, null);
			holder = new TransferredInHolder(this);
			
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_transfered_time);
            holder.byView = (TextView)convertView.findViewById(R.id.tv_transfered_by);
            holder.amountView = (TextView)convertView.findViewById(R.id.tv_transfered_amount);
            
            convertView.setTag(holder);
		} else {
			holder = (TransferredInHolder)convertView.getTag();
		}

		TransData data = (TransData)getItem(position);
		Calendar time = data.getTime();
        // The year uses %4d, padding with spaces rather than zeros, while month and day use %02d;
        // MONTH counts from 0, so month 0 prints as 01.
        holder.timeView.setText(String.format("%4d-%02d-%02d", 
            		time.get(Calendar.YEAR), 
            		time.get(Calendar.MONTH) + 1, 
            		time.get(Calendar.DAY_OF_MONTH)));
        holder.byView.setText(data.getPhone());
        // getTickets is turned into decimal text for the amount column.
        holder.amountView.setText(String.valueOf(data.getTickets()));
        
        // Position 0 is the first row, so even positions get odd_row_bg.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
        }
		
		return convertView;
	}
	
}
