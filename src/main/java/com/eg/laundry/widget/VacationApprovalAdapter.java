/*
 * Lists LeaveData rows with employee number, date, leave type and description, plus approve and
 * deny buttons. Both buttons carry the row position as a tag, reset on each bind, and share one
 * ApprovalClickListener, which records the row in selectedPosition, sets the row's handle and
 * calls the ActionCallback. The callback can read the chosen row from getSelectedPosition.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.LeaveData;
import com.eg.laundry.activity.R;
import com.eg.laundry.image.ActionCallback;

import java.util.Calendar;

public final class VacationApprovalAdapter extends BaseListAdapter {
    
    ActionCallback listener;
    /**
     * Row of the last approve or deny tap; 0 until the first tap.
     */
    int selectedPosition;
    
    public VacationApprovalAdapter(Context context, ActionCallback listener) {
	    super(context);
	    this.listener = listener;
    }
    
    public final int getSelectedPosition() {
        return selectedPosition;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VacationApprovalHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vacation_list_item, null);
			holder = new VacationApprovalHolder(this);
			
			holder.operNoView = (TextView)convertView.findViewById(R.id.tv_employee_no);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
            holder.typeView = (TextView)convertView.findViewById(R.id.tv_type);
            holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.approveButton = (Button)convertView.findViewById(R.id.btn_approve);
            holder.denyButton = (Button)convertView.findViewById(R.id.btn_deny);
            
            // One listener serves both buttons; it tells them apart by view id.
            ApprovalClickListener listener = new ApprovalClickListener(this);
            holder.approveButton.setOnClickListener(listener);
            holder.denyButton.setOnClickListener(listener);
            
            convertView.setTag(holder);
		} else {
			holder = (VacationApprovalHolder)convertView.getTag();
		}
		
		// Both buttons are re-tagged because a reused view may now show another row.
		holder.approveButton.setTag(R.id.position, position);
		holder.denyButton.setTag(R.id.position, position);
		
		LeaveData data = (LeaveData)getItem(position);
		holder.operNoView.setText(String.valueOf(data.getOperNo()));
		// A null time clears the date; otherwise MONTH counts from 0, so month 0 and day 7 print
		// as 01 and 07.
		Calendar time = data.getTimetag();
        if (time != null) {
            holder.timeView.setText(String.format("%04d-%02d-%02d", 
                    time.get(Calendar.YEAR), 
                    time.get(Calendar.MONTH) + 1, 
                    time.get(Calendar.DAY_OF_MONTH)));
        } else {
            holder.timeView.setText("");
        }
        // Starts empty so a leave type outside the three known codes clears the column.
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
        

		
		return convertView;
	}
	
}
