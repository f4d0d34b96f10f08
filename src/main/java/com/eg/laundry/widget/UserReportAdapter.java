/*
 * Binds repair reports to striped, read-only list rows. getView inflates report_list_item only
 * when no recycled row is passed in, caches the row's five text views in a UserReportHolder stored
 * as the row's tag, and reads that holder back on recycled rows. Every bind then writes the date,
 * machine number, description, handle state and refund state, and sets the row color from the
 * position's parity. Every column is rewritten on each bind, so a recycled row never keeps text
 * from the item it showed before.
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

/**
 * Striped read-only list of repair reports with their handle and refund states.
 */
public final class UserReportAdapter extends BaseListAdapter {

	/**
	 * Relies on BaseListAdapter for the inflater, context and items that getView reads.
	 */
	public UserReportAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserReportHolder holder;
		
		// The lookups by id run only in this branch, so recycled rows depend on the holder set as
		// their tag here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.report_list_item, null);
			holder = new UserReportHolder(this);
			
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_consume_time);
            holder.machineNoView = (TextView)convertView.findViewById(R.id.tv_machine_no);
            holder.reportView = (TextView)convertView.findViewById(R.id.tv_report);
            holder.progressView = (TextView)convertView.findViewById(R.id.tv_handle_progress);
            holder.drawbackView = (TextView)convertView.findViewById(R.id.tv_drawback);
            
            convertView.setTag(holder);
		} else {
			holder = (UserReportHolder)convertView.getTag();
		}
		
		// Items are cast to RepairData, so the list may hold only that type.
		RepairData data = (RepairData)getItem(position);
		// Not null-checked, so every item needs a wash time.
		Calendar time = data.getWashTime();
        // MONTH is zero-based, hence the +1. The year pads to four digits, month and day to two.
        holder.timeView.setText(String.format("%04d-%02d-%02d", 
            		time.get(Calendar.YEAR), 
            		time.get(Calendar.MONTH) + 1, 
            		time.get(Calendar.DAY_OF_MONTH)));
        // String.valueOf turns the id into text; TextView.setText with a bare int would be taken
        // as a resource id.
        holder.machineNoView.setText(String.valueOf(data.getWashId()));
        holder.reportView.setText(data.getDescribes());
        
        // Codes 1 to 4 match the labels and values of RepairHandleAdapter. Any other code leaves
        // the column empty.
        holder.progressView.setText("");
        if (data.getHandle() != null) {
            String handleState = null;
            // Switching on a null value throws, which is why the null check comes first.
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
            // Null here means a code with no label, so the cleared text stays.
            if (handleState != null) {
                holder.progressView.setText(handleState);
            }
        }
        
        // Refund codes 1, 2, 3 and 5 have labels. Code 4 and other codes leave the column empty.
        holder.drawbackView.setText("");
        if (data.getRefHandle() != null) {
            String drawState = null;
            switch (data.getRefHandle()) {
                case DictParam.REF_NOWASH:
                    drawState = "无消费";
                    break;
                case DictParam.REF_SCENE:
                    drawState = "现场确认";
                    break;
                case DictParam.REF_SUCCESS:
                    drawState = "退款成功";
                    break;
                case DictParam.REF_TRANSFER:
                    drawState = "等待转帐";
                    break;
            }
            if (drawState != null) {
                holder.drawbackView.setText(drawState);
            }
        }
        
        // Position 0 is the first, odd-numbered row, so even positions take odd_row_bg.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
        }
		
		return convertView;
	}
	
}
