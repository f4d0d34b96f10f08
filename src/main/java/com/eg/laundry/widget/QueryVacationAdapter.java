/*
 * Read-only list of LeaveData rows showing date, leave type, description and approval state, with
 * no buttons or callback. Each field maps to display text in getView, with fallbacks for missing
 * values so a reused row never keeps an earlier row's text.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.LeaveData;
import com.eg.laundry.activity.R;

import java.util.Calendar;

public final class QueryVacationAdapter extends BaseListAdapter {

	public QueryVacationAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QueryVacationHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.query_vacation_list_item, null);
			holder = new QueryVacationHolder(this);
			
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
            holder.typeView = (TextView)convertView.findViewById(R.id.tv_type);
            holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.progressView = (TextView)convertView.findViewById(R.id.tv_handle_progress);
            
            convertView.setTag(holder);
		} else {
			holder = (QueryVacationHolder)convertView.getTag();
		}
		
		// getItem returns null past the end, so position must be below getCount.
		LeaveData data = (LeaveData)getItem(position);
		
		Calendar time = data.getTimetag();
		// A null time gives an empty date; otherwise MONTH counts from 0, so month 0 and day 7
		// print as 01 and 07.
		if (time != null) {
		    holder.timeView.setText(String.format("%04d-%02d-%02d", 
            		time.get(Calendar.YEAR), 
            		time.get(Calendar.MONTH) + 1, 
            		time.get(Calendar.DAY_OF_MONTH)));
		} else {
		    holder.timeView.setText("");
		}
        
		// Starts empty so an unknown leave type clears the column.
		String vType = "";
		switch (data.getType()) {
		case DictParam.LEAVE_MARRI:
		    vType = "婚假"; break;
		case DictParam.LEAVE_CASUAL:
		    vType = "事假"; break;
		case DictParam.LEAVE_SICK:
		    vType = "病假"; break;
		default:
		    break;
		}
		holder.typeView.setText(vType);
        holder.descView.setText(data.getDescribes());
        
        // The handle is boxed: null, or any code besides LEAVE_AGREE and LEAVE_DISAGREE, shows the
        // same pending label.
        if (data.getHandle() != null) {
            if (data.getHandle().intValue() == DictParam.LEAVE_AGREE) {
                holder.progressView.setText("同意");
            } else if (data.getHandle().intValue() == DictParam.LEAVE_DISAGREE) {
                holder.progressView.setText("不同意");
            } else {
                holder.progressView.setText("未处理");
            }
        } else {
            holder.progressView.setText("未处理");
        }
        
		return convertView;
	}
	
}
