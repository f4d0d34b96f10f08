/*
 * Lists grade records (GradeData) as rows of three columns: the record's id, its money value and
 * its discount, each turned into text with String.valueOf. Rows are recycled through a
 * GradeViewHolder and take alternating background colours.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.GradeData;
import com.eg.laundry.activity.R;

public final class GradeAdapter extends BaseListAdapter {
  public GradeAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GradeViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.grade_list_item, null);

      // Made only for a new row and kept in its tag, so recycled rows skip the lookups.
      holder = new GradeViewHolder(this);
      holder.gradeText = (TextView) convertView.findViewById(R.id.tv_grade);
      holder.consumptionText = (TextView) convertView.findViewById(R.id.tv_sum_of_consumption);
      holder.discountText = (TextView) convertView.findViewById(R.id.tv_discount);

      convertView.setTag(holder);
    } else {
      holder = (GradeViewHolder) convertView.getTag();
    }

    GradeData data = (GradeData) getItem(position);
    // The grade column shows the record's id.
    holder.gradeText.setText(String.valueOf(data.getId()));
    holder.consumptionText.setText(String.valueOf(data.getMoney()));
    holder.discountText.setText(String.valueOf(data.getDiscount()));
    
    // Even positions (0, 2, ...) take odd_row_bg, as the colour names count rows from one.
    if (position % 2 == 0) {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
    } else {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
    }

    return convertView;
  }
}
