/*
 * Wraps a SpinnerAdapter and puts a prompt row in front of its items, so a Spinner can show the
 * prompt until a real choice is made. Position 0 is the prompt, and every other position maps to
 * position - 1 in the wrapped adapter. The prompt row is disabled and has no item. Item lookups,
 * stable ids, emptiness and data observers go to the wrapped adapter.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import com.eg.laundry.activity.R;

@SuppressWarnings("unchecked")
public final class NothingSelectedSpinnerAdapter implements ListAdapter, SpinnerAdapter {
	protected Context context;
	protected int dropDownPromptId;
	protected LayoutInflater inflater;
	protected int promptLayoutId;
	protected SpinnerAdapter wrappedAdapter;
	
	public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, Context context) {
		this.wrappedAdapter = adapter;
		this.context = context;
		this.promptLayoutId = R.layout.contact_spinner_row_nothing_selected;
		// -1 means there is no drop-down prompt layout; the drop-down then shows a blank View at
		// position 0.
		this.dropDownPromptId = -1;
		this.inflater = LayoutInflater.from(context);
		
	}
	
	
	/**
	 * The prompt row at position 0 is disabled, so not every item is enabled.
	 */
	public final boolean areAllItemsEnabled() {
		return false;
	}
	
	
	public final int getCount() {
		int count = this.wrappedAdapter.getCount();
		// An empty wrapped adapter gives no rows at all, not a lone prompt. Otherwise three
		// wrapped items become four rows.
		if (count == 0) {
			count = 0;
		}
		else {
			count += 1;
		}
		
		return count;
	}
	
	
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Wrapped rows are built with a null convertView, so the wrapped adapter makes a new view
		// each time.
		return position == 0? (this.dropDownPromptId == -1? new View(this.context): this.inflater.inflate(this.dropDownPromptId, parent, false)): this.wrappedAdapter.getDropDownView(position - 1, null, parent);
	}
	
	
	public final Object getItem(int position) {
		// The prompt has no item, so a selection at position 0 reads as null.
		return position == 0? null: this.wrappedAdapter.getItem(position - 1);
	}
	
	
	public final long getItemId(int position) {
		return this.wrappedAdapter.getItemId(position - 1);
	}
	
	
	public final int getItemViewType(int position) {
		// The prompt gets the last type index, which is 0 while getViewTypeCount returns 1.
		return position == 0? this.getViewTypeCount() - 1: this.wrappedAdapter.getItemViewType(position - 1);
	}
	
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		// As in the drop-down, the wrapped view is requested with a null convertView.
		return position == 0? this.inflater.inflate(this.promptLayoutId, parent, false): this.wrappedAdapter.getView(position - 1, null, parent);
	}
	
	
	public final int getViewTypeCount() {
		// A Spinner takes adapters of one view type only; the prompt row is never recycled.
		return 1;
	}
	
	
	public final boolean hasStableIds() {
		return this.wrappedAdapter.hasStableIds();
	}
	
	
	public final boolean isEmpty() {
		return this.wrappedAdapter.isEmpty();
	}
	
	
	public final boolean isEnabled(int position) {
		return position != 0;
	}
	
	
	public final void registerDataSetObserver(DataSetObserver observer) {
		this.wrappedAdapter.registerDataSetObserver(observer);
	}
	
	
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		this.wrappedAdapter.unregisterDataSetObserver(observer);
	}
}
