/*
 * Lists ComplainData rows with date, phone, college name and description, and a reply button per
 * row. getView tags the button with its row position; ComplainClickListener reads that tag, stores
 * it in selectedPosition and calls the ActionCallback, which can then read getSelectedPosition.
 * Rows alternate background colours by position.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eg.action.client.results.ComplainData;
import com.eg.laundry.activity.R;
import com.eg.laundry.image.ActionCallback;

import java.util.Calendar;

public final class ComplainAdapter extends BaseListAdapter {
    
    ActionCallback listener;
    /**
     * Position of the last row whose reply button was tapped; set only by ComplainClickListener,
     * and 0 before any tap.
     */
    int selectedPosition;
    
    public ComplainAdapter(Context context, ActionCallback listener) {
	    super(context);
	    this.listener = listener;
    }
    
    public final int getSelectedPosition() {
        return selectedPosition;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComplainHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sys_complain_list_item, 
					null);
			holder = new ComplainHolder(this);
			
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_consume_time);
            holder.memberNoView = (TextView)convertView.findViewById(R.id.tv_member_no);
            holder.projectView = (TextView)convertView.findViewById(R.id.tv_project);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
            holder.replyButton = (Button)convertView.findViewById(R.id.btn_reply);
            holder.replyButton.setOnClickListener(new ComplainClickListener(this));
            
            convertView.setTag(holder);
		} else {
			holder = (ComplainHolder)convertView.getTag();
		}
		
		// Re-tagged on every bind because a reused view may now belong to a different row.
		holder.replyButton.setTag(R.id.position, position);
		
		ComplainData data = (ComplainData)getItem(position);
		Calendar time = data.getTimetag();
        // Calendar.MONTH counts from 0, hence the +1; month 0 and day 7 print as 01 and 07.
        holder.timeView.setText(String.format("%04d-%02d-%02d", 
            		time.get(Calendar.YEAR), 
            		time.get(Calendar.MONTH) + 1,
            		time.get(Calendar.DAY_OF_MONTH)));
        holder.memberNoView.setText(data.getPhone());
        holder.projectView.setText(data.getCollegeName());
        holder.contentView.setText(data.getDescribe());

        // Position 0 is the first row, so even positions take odd_row_bg.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
        }
		
		return convertView;
	}
	
}
