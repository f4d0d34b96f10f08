/*
 * Shows Bluetooth machine connections, one row each, with a zero-padded machine number, a connect
 * button styled by the connection state, a countdown and a flag on the selected row. The
 * connection is kept in the button's tag, and a MachineConnectClickListener made for each bind
 * reads it, updates selectedIndex and calls the MachineConnectListener. setSelectedIndex and
 * resetCountdown both end in notifyDataSetChanged so the rows redraw.
 */
package com.eg.laundry.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eg.laundry.activity.R;
import com.eg.laundry.model.BluetoothConnection;

public final class MachineListAdapter extends BaseListAdapter {
  /**
   * Package-private so that MachineConnectClickListener can call it.
   */
  MachineConnectListener listener;
  /**
   * Starts at 0, so the first row carries the current flag before any tap.
   */
  private int selectedIndex;

  public MachineListAdapter(Context context, MachineConnectListener listener) {
    super(context);
    this.listener = listener;
  }

  public void setSelectedIndex(int index) {
    selectedIndex = index;
    this.notifyDataSetChanged();
  }

  /**
   * Sets the seconds to zero, which hides the countdown text in getView, and cancels the timer and
   * clears it so it is not cancelled twice.
   */
  public void resetCountdown(BluetoothConnection conn) {
    conn.setRemainingSeconds(0);
    if (conn.getTimer() != null) {
      conn.getTimer().cancel();
      conn.setTimer(null);
    }
    this.notifyDataSetChanged();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MachineViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.laundry_machine_list_item, null);
      holder = new MachineViewHolder(this);
      holder.machineNoText = (TextView) convertView.findViewById(R.id.tv_machine_no);
      holder.currentFlagText = (TextView) convertView.findViewById(R.id.tv_current_flag);
      holder.connectButton = (TextView) convertView.findViewById(R.id.tv_connect_btn);
      holder.countdownText = (TextView) convertView.findViewById(R.id.tv_countdown);

      convertView.setTag(holder);
    } else {
      holder = (MachineViewHolder) convertView.getTag();
    }

    BluetoothConnection conn = (BluetoothConnection) getItem(position);
    if (position == selectedIndex) {
      holder.currentFlagText.setVisibility(View.VISIBLE);
    } else {
      holder.currentFlagText.setVisibility(View.GONE);
    }
    // %08d pads the number with zeros to eight digits, so 1234 prints as 00001234; getMachineNo
    // must return an integer type for %d.
    holder.machineNoText.setText(String.format("%08d", conn.getMachineNo()));
    // A connected row shows the connected background, otherwise connecting or unconnected from
    // isConnecting.
    if (conn.isConnected()) {
      holder.connectButton.setBackgroundResource(R.drawable.connected);
      holder.connectButton.setText("断开");
    } else {
        holder.connectButton.setBackgroundResource(R.drawable.unconnected);
        if (conn.isConnecting()) {
            holder.connectButton.setBackgroundResource(R.drawable.connecting);
          } else {
            holder.connectButton.setBackgroundResource(R.drawable.unconnected);
          }
        holder.connectButton.setText(conn.isConnecting() ? "连接中..." : "连接");
      }

    // The countdown shows only for a connected machine with seconds left; otherwise it is cleared,
    // so a recycled row shows no stale count.
    if (conn.isConnected() && conn.getRemainingSeconds() > 0) {
      holder.countdownText.setText(String.valueOf(conn.getRemainingSeconds()));
    } else {
      holder.countdownText.setText("");
    }

    // MachineConnectClickListener reads the connection from this tag, so it must be set on every
    // bind.
    holder.connectButton.setTag(conn);
    holder.connectButton.setOnClickListener(new MachineConnectClickListener(this, position));

    // With more than one row, the first takes top, the last bot and the rest mid; a single row
    // takes input. With three rows, positions 0, 1 and 2 get top, mid and bot.
    if (getCount() > 1) {
      if (position == 0) {
        convertView.setBackgroundResource(R.drawable.top);
      } else if (position == getCount() - 1) {
        convertView.setBackgroundResource(R.drawable.bot);
      } else {
        convertView.setBackgroundResource(R.drawable.mid);
      }
    } else {
      convertView.setBackgroundResource(R.drawable.input);
    }

    return convertView;
  }
}
