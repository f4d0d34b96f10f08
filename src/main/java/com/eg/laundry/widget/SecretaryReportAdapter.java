/*
 * Read-only list of RepairData rows showing wash date, phone, machine number, description and
 * repair progress, with row backgrounds alternating by position. Every text view is rewritten on
 * each bind, so a recycled view carries nothing over from its earlier row.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.activity.R;

import java.util.Calendar;

public final class SecretaryReportAdapter extends BaseListAdapter {

	public SecretaryReportAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecretaryReportHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.secretary_query_report_list_item, null);
			holder = new SecretaryReportHolder(this);
			
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_consume_time);
            holder.memberNoView = (TextView)convertView.findViewById(R.id.tv_member_no);
            holder.machineNoView = (TextView)convertView.findViewById(R.id.tv_machine_no);
            holder.reportView = (TextView)convertView.findViewById(R.id.tv_report);
            holder.progressView = (TextView)convertView.findViewById(R.id.tv_handle_progress);
            
            convertView.setTag(holder);
		} else {
			holder = (SecretaryReportHolder)convertView.getTag();
		}
		
		// Position must be below getCount, as getItem returns null past the end.
		RepairData data = (RepairData)getItem(position);
		// Calendar.MONTH counts from 0, hence the +1; month 0 and day 7 print as 01 and 07.
		Calendar time = data.getWashTime();
        holder.timeView.setText(String.format("%04d-%02d-%02d", 
            		time.get(Calendar.YEAR), 
            		time.get(Calendar.MONTH) + 1, 
            		time.get(Calendar.DAY_OF_MONTH)));
        // The numeric wash id is shown as plain decimal text.
        holder.machineNoView.setText(String.valueOf(data.getWashId()));
        holder.memberNoView.setText(data.getPhone());
        holder.reportView.setText(data.getDescribes());
        
        // Same codes and labels as RepairHandleAdapter. A null or other code leaves the column
        // empty.
        holder.progressView.setText("");
        if (data.getHandle() != null) {
            String handleState = null;
            // getHandle returns a boxed value, unboxed here for the switch; the null test above
            // keeps that unboxing from throwing.
            switch (data.getHandle()) {
                case DictParam.REP_SCENE:
                    handleState = "到场处理中";
                    break;
                // 已修复
                case DictParam.REP_SUCCESS:
                    handleState = "成功修复";
                    break;
                // 配件订购中
                case DictParam.REP_BUYPART:
                    handleState = "配件订购中";
                    break;
                // 上报总部
                case DictParam.REP_REPORT:
                    handleState = "上报总部中";
                    break;
            }
            if (handleState != null) {
                holder.progressView.setText(handleState);
            }
        }
        
        // Position 0 is the first row, so even positions take odd_row_bg and odd positions
        // even_row_bg.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
        }
		
		return convertView;
	}
	
}
