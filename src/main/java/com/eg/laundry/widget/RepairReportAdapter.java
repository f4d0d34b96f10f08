/*
 * Shows repair reports as rows of date, machine number, description and handling state. Inflated
 * rows are reused through a ReportDetailHolder on the view's tag, and row colors alternate by
 * position.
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

public final class RepairReportAdapter extends BaseListAdapter {
	public RepairReportAdapter(Context context) {
		super(context);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportDetailHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.admin_query_report_list_item, null);
			holder = new ReportDetailHolder(this);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_consume_time);
			holder.machineNoView = (TextView)convertView.findViewById(R.id.tv_machine_no);
			holder.descView = (TextView)convertView.findViewById(R.id.tv_report);
			holder.progressView = (TextView)convertView.findViewById(R.id.tv_handle_progress);
			convertView.setTag(holder);
		} else {
			holder = (ReportDetailHolder)convertView.getTag();
		}
		
		RepairData data = (RepairData)this.getItem(position);
		Calendar calendar = data.getWashTime();
		// Calendar months start at 0, so the month needs +1. The year is padded to four digits and
		// the month and day to two, so month 0, day 7 prints as 01-07 after the year.
		holder.timeView.setText(String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
		holder.machineNoView.setText(String.valueOf(data.getWashId()));
		holder.descView.setText(data.getDescribes());
		// Cleared first, so a recycled row never keeps an older state's text when the new handle
		// is null or unknown.
		holder.progressView.setText("");
		// Checked for null because switching on a null Integer throws NullPointerException when
		// the value is unboxed.
		if (data.getHandle() != null) {
			String progress;
			// Each known handle constant picks its own text. Any other value yields null and
			// leaves the cleared text in place.
			switch(data.getHandle()) {
			case DictParam.REP_SCENE:
				progress = "";
				break;
			case DictParam.REP_SUCCESS:
				progress = "";
				break;
			case DictParam.REP_BUYPART:
				progress = "";
				break;
			case DictParam.REP_REPORT:
				progress = "";
				break;
			default:
				progress = null;
			}
			
			if (progress != null) {
				holder.progressView.setText(progress);
			}
		}
		
		// Position 0 counts as even and takes the odd-row color, as in the member list.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(this.context.getResources().getColor(R.color.odd_row_bg));
		}
		else {
			convertView.setBackgroundColor(this.context.getResources().getColor(R.color.even_row_bg));
		}
		
		return convertView;
	}
}
