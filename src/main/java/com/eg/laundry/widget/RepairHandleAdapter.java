/*
 * Lists RepairData rows, each with machine number, description, a spinner of handle states and an
 * upload button. The spinner shows the row's current handle; a pick is written back into the
 * RepairData by HandleSpinnerListener, and the upload button goes through HandleClickListener to
 * the ActionCallback, which reads getSelectedPosition. Both listeners find their row from tags
 * that getView resets on each bind.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.activity.R;
import com.eg.laundry.image.ActionCallback;

public final class RepairHandleAdapter extends BaseListAdapter {
    ActionCallback listener;
    /**
     * Spinner labels, parallel to handleValues: label i stands for value i, so both arrays need
     * the same length and order.
     */
    private String[] handleStates = {"到场处理中", "成功修复", "配件订购中", "上报总部中"};
    int[] handleValues = {DictParam.REP_SCENE, DictParam.REP_SUCCESS, DictParam.REP_BUYPART, DictParam.REP_REPORT};
    /**
     * Row of the last upload tap, or -1 when that row's handle was not REP_SUCCESS.
     */
    int selectedPosition;
    
    public RepairHandleAdapter(Context context, ActionCallback listener) {
	    super(context);
	    this.listener = listener;
    }
    
    // Spinner index of the given handle value, first entry if unknown
    private final int indexOfHandle(int handle) {
        // For REP_BUYPART the loop stops at i = 2, the third label.
        for (int i = 0; i < handleValues.length; i++) {
            if (handleValues[i] == handle) {
                return i;
            }
        }
        return 0;
    }
    
    public final int getSelectedPosition() {
        return selectedPosition;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepairHandleHolder holder;
		
		if (convertView == null) {
		    holder = new RepairHandleHolder(this);
		    
			convertView = inflater.inflate(R.layout.report_handle_list_item, 
					null);
            holder.machineNoView = (TextView)convertView.findViewById(R.id.tv_machine_no);
            holder.descView = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.handleSpinner = (Spinner)convertView.findViewById(R.id.sp_handle_process);
            holder.uploadButton = (Button)convertView.findViewById(R.id.btn_upload);
            // One spinner adapter per row view, built only when the view is first inflated.
            ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(context, 
                    android.R.layout.simple_spinner_item, handleStates);
            holder.handleSpinner.setAdapter(arrAdapter);
            holder.handleSpinner.setOnItemSelectedListener(new HandleSpinnerListener(this));
            holder.uploadButton.setOnClickListener(new HandleClickListener(this));
            
            convertView.setTag(holder);
		} else {
		    holder = (RepairHandleHolder) convertView.getTag();
		}
		
		holder.uploadButton.setTag(R.id.position, position);
		// The spinner listener reads this tag when it fires, so it must track the row the view now
		// shows.
		holder.handleSpinner.setTag(position);
		
        RepairData data = (RepairData)getItem(position);
        holder.handleSpinner.setSelection(indexOfHandle(data.getHandle()));
        holder.machineNoView.setText(String.valueOf(data.getWashId()));
        holder.descView.setText(data.getDescribes());
		
		return convertView;
	}
	
}
