/*
 * Builds the rows of a grid of command icons, each with a text label chosen from the item's type
 * number. Rows are recycled through a CommandViewHolder kept in the row's tag. Each icon carries
 * its type in its own tag. A CommandClickListener reads that tag and reports the type to the
 * CommandSelectListener given at construction.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eg.laundry.activity.R;
import com.eg.laundry.model.CommandItem;

public final class CommandGridAdapter extends BaseListAdapter {
  /**
   * Package-private so that CommandClickListener can read it; a null listener makes taps do
   * nothing.
   */
  CommandSelectListener listener;

  public CommandGridAdapter(Context context, CommandSelectListener listener) {
    super(context);

    this.listener = listener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CommandViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.cmd_grid_item, null);
      // The holder is made only when a row is inflated and is stored in the row's tag, so a
      // recycled row skips the findViewById lookups.
      holder = new CommandViewHolder(this);
      holder.icon = (ImageView) convertView.findViewById(R.id.iv_cmd);
      holder.label = (TextView) convertView.findViewById(R.id.tv_cmd);
      convertView.setTag(holder);
    } else {
      holder = (CommandViewHolder) convertView.getTag();
    }
    CommandItem item = (CommandItem) getItem(position);
    String text = null;
    // Maps types 1 to 10 to a label; any other type leaves text null.
    switch (item.getType()) {
    case 1:
      text = "洗涤";
      break;

    case 2:
      text = "单脱水";
      break;

    case 3:
      text = "烘干";
      break;

    case 4:
      text = "清洁";
      break;

    case 5:
      text = "检修";
      break;

    case 6:
      text = "报修";
      break;

    case 7:
      text = "初始化";
      break;

    case 8:
      text = "测试";
      break;
      
    case 9:
      text = "排水";
      break;
      
    case 10:
      text = "设置配对码";
      break;
    }
    // CommandClickListener reads this tag to learn which command was tapped, so it is reset on
    // every bind.
    holder.icon.setTag(item.getType());
    // For a type without a label the TextView is not updated, so it keeps whatever text it had
    // before.
    if (text != null) {
      holder.label.setText(text);
    }
    // Both branches set the state, so a recycled row never keeps the enabled state of the item it
    // showed before.
    if (item.isEnabled()) {
      holder.icon.setEnabled(true);
      holder.label.setEnabled(true);
    } else {
      holder.icon.setEnabled(false);
      holder.label.setEnabled(false);
    }
    // A new listener is made on each bind, but all of them point at this adapter and read the type
    // from the icon tag.
    holder.icon.setOnClickListener(new CommandClickListener(this));
    return convertView;
  }
}
