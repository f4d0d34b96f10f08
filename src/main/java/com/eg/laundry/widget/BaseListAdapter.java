/*
 * Holds one list for a subclass's getView and answers the adapter's count, item and id queries
 * from it, treating a null list as empty; setItems and clear notify the view so it redraws.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

// Common base for the list adapters, backed by a plain list
abstract class BaseListAdapter extends BaseAdapter {
    
    protected List items = null;
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Empties the held list in place, so the list the caller passed to setItems is emptied too;
     * with no list it does nothing and sends no notification.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }
    
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than throwing.
        if ( items == null || items.size()==0 || position >= items.size() ) {
            return null;
        } else {
            return items.get( position );
        }
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

}
