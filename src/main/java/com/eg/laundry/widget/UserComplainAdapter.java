/*
 * Fills complaint rows using the view-holder pattern. A new row is inflated once, its four text
 * views are looked up and stored in a UserComplainHolder set as the row's tag, and a recycled
 * convertView reuses that tag. Every call then writes the date, category, description and reply of
 * the ComplainData at that position and sets the row colour. Every field is written on each call,
 * so a recycled row never keeps text from its previous item.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.action.client.results.ComplainData;
import com.eg.action.client.results.DictParam;
import com.eg.laundry.activity.R;

import java.util.Calendar;

/**
 * Lists complaint records with date, category, description and a reply line, using alternating row
 * colours.
 */
public final class UserComplainAdapter extends BaseListAdapter {
  public UserComplainAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    UserComplainHolder holder;
    if (convertView == null) {
      // Inflating with a null parent means the layout's root layout parameters are not applied.
      convertView = inflater.inflate(R.layout.complain_list_item, null);

      holder = new UserComplainHolder(this);
      holder.timeText = (TextView) convertView.findViewById(R.id.tv_consume_time);
      holder.typeText = (TextView) convertView
          .findViewById(R.id.tv_type);
      holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
      holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment);

      convertView.setTag(holder);
    } else {
      // Relies on every row this adapter creates carrying its holder as the tag.
      holder = (UserComplainHolder) convertView.getTag();
    }

    // The cast requires the list to hold only ComplainData items.
    ComplainData data = (ComplainData) getItem(position);
    // The timetag must not be null, or the format call below throws.
    Calendar time = data.getTimetag();
    // Calendar months start at 0, hence the +1: month index 0 prints as 01. Zero padding always
    // gives yyyy-MM-dd width.
    holder.timeText.setText(String.format("%04d-%02d-%02d", time.get(Calendar.YEAR),
        time.get(Calendar.MONTH)+1, time.get(Calendar.DAY_OF_MONTH)));
    
    // The category text is cleared before the switch because a recycled row would otherwise still
    // show the previous row's label.
    String strType = null;
    // Types outside 1 to 4 leave strType null and the category column empty.
    holder.typeText.setText("");
    switch (data.getType()) {
    case DictParam.COMP_FAULT:
      strType = "故障";
      break;

    case DictParam.COMP_CLEAN:
      strType = "清洁";
      break;

    case DictParam.COMP_SERVICE:
      strType = "服务";
      break;

    case DictParam.COMP_OTHER:
      strType = "其他";
      break;
    }
    if (strType != null) {
      holder.typeText.setText(strType);
    }

    // Written on every call so a recycled row never keeps an old description.
    holder.descText.setText(data.getDescribe());

    // The fixed acknowledgement stands until an administrator has replied.
    if (TextUtils.isEmpty(data.getFeedback())) {
      holder.commentText.setText("您的投诉建议我们已经收到，我们会尽快处理，谢谢！");
    } else {
      holder.commentText.setText(data.getFeedback());
    }
    
    // Positions start at 0, so the first row gets odd_row_bg and the colours alternate from there.
    if (position % 2 == 0) {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.odd_row_bg));
    } else {
      convertView.setBackgroundColor(context.getResources().getColor(R.color.even_row_bg));
    }

    return convertView;
  }
}
