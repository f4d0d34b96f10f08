/*
 * Maintenance-staff screen that sends commands over Bluetooth to a machine picked from the
 * bonded-device list and also hosts leave requests, drawback confirmations and repair reports. The
 * user picks a machine, then taps a command in the grid. onCommandSelected stores the code on that
 * BluetoothConnection, asking first for a numeric parameter for codes 7 and 10. onOperationReady
 * later builds and sends the frame from that stored code. onDataReceived reads the reply tag, may
 * start a CheckinTask, and clears the busy flag. The operation callbacks keep the grid's enabled
 * state in step with whichever connection is currently selected.
 */
package com.eg.laundry.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.OperAdminData;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.base.BluetoothOpActivity;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.bluetooth.BluetoothHelper;
import com.eg.laundry.image.ActionCallback;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.model.CommandItem;
import com.eg.laundry.task.CheckinTask;
import com.eg.laundry.task.RepairSubmitTask;
import com.eg.laundry.task.RepairUpdateTask;
import com.eg.laundry.task.TaskListener;
import com.eg.laundry.widget.CommandGridAdapter;
import com.eg.laundry.widget.DrawbackConfirmAdapter;
import com.eg.laundry.widget.MachineListAdapter;
import com.eg.laundry.widget.QueryVacationAdapter;
import com.eg.laundry.widget.RepairHandleAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 维保人员界面
 */
public class MaintenanceActivity extends BluetoothOpActivity implements
        ActionCallback {

    /**
     * Holds only the commands this staff member is allowed to use, built in onCreate;
     * refreshCommandStates toggles their enabled flags.
     */
    private CommandGridAdapter commandAdapter;
    QueryVacationAdapter vacationAdapter;
    DrawbackConfirmAdapter drawbackAdapter;
    RepairHandleAdapter reportAdapter;
    private AccountSession appInstance;
    /**
     * One listener instance shared by every RepairUpdateTask, RepairSubmitTask and CheckinTask
     * started here.
     */
    TaskListener callback = new MaintenanceTaskCallback(this);

    @Override
    protected final View createContentView() {
        return inflater.inflate(R.layout.activity_maintenance, null);
    }

    @Override
    public final void onCommandSelected(int code) {
        // Resolves the machine from the list adapter's selected index, so a machine must already
        // be selected before a command arrives.
        BluetoothConnection item = (BluetoothConnection) machineAdapter.getItem(machineAdapter
                .getSelectedIndex());
        if (item.isBusy()) {
            Toast.makeText(this, "设备正忙于通信中，无法接受新的指令", Toast.LENGTH_SHORT).show();
        } else {
            // The code must be stored before sending: onOperationReady rebuilds the frame from
            // device.getCommand(), and onDataReceived maps it to a check-in status.
            item.setCommand(code);
            if (code != 7 && code != 10) {
                executeCommand(item, code);
            } else {
                // 命令 7 和 10 需先输入参数再发送
                int inputLength;
                // Code 7 takes an 8-digit number and code 10 a 6-digit one; the same length goes
                // to the dialog and to InputLengthCallback.
                if (code == 7) {
                    inputLength = 8;
                } else {
                    inputLength = 6;
                }
                String title = code == 7 ? "" : "";
                String hint = code == 7 ? "" : "请输入配对码";
                AppUtils.showInputDialog(this, InputType.TYPE_CLASS_NUMBER, inputLength, title, hint, "",
                        new InputLengthCallback(this, inputLength, item, code));
            }
        }
    }

    @Override
    public final void onAction(View v) {
        // Confirm and reject both run RepairUpdateTask on the RepairData stored in the button's
        // attached_data tag; upload runs RepairSubmitTask; any other view id is ignored.
        int btnId = v.getId();
        if (btnId == R.id.btn_confirm || btnId == R.id.btn_reject) {
            RepairData data = (RepairData) v.getTag(R.id.attached_data);
            new RepairUpdateTask(data, callback).execute();
        } else if (btnId == R.id.btn_upload) {
            RepairData data = (RepairData) v.getTag(R.id.attached_data);
            new RepairSubmitTask(data, callback).execute();
        }
    }


    /**
     * 根据选中的蓝牙连接设备的状态，决定是否允许接受新的命令
     */
    final void refreshCommandStates(BluetoothConnection selected) {
        // Events from a connection other than the selected one are ignored, so a background
        // machine never flips the grid; a null selection compared with a null selected item
        // disables every command.
        if (selected == getSelectedItem()) {
            boolean enabled = selected != null && selected.isConnected();
            Iterator iter = commandAdapter.getItems().iterator();
            while (iter.hasNext()) {
                CommandItem item = (CommandItem) iter.next();
                item.setEnabled(enabled);
            }
            commandAdapter.notifyDataSetChanged();
        }
    }

    final BluetoothConnection getSelectedItem() {
        return (BluetoothConnection) machineAdapter.getItem(machineAdapter
                .getSelectedIndex());
    }

    @Override
    protected final void onOperationStatus(BluetoothConnection device) {
        // Status, stop, finish and removal events all funnel into refreshCommandStates.
        refreshCommandStates(device);
    }

    @Override
    protected final void onDataReceived(BluetoothConnection device,
                                        byte[] data) {
        // 5 is the status left in place for command 9, whose case only breaks; e.g. command 9 →
        // CheckinTask(machineNo, 5).
        int status = 5;
        // Bytes 5 and 6 form a two-character reply tag, so the reply must be at least 7 bytes
        // long. An "SA" reply turns the stored parameter into the machine number; a parse failure
        // is only printed, and the toast still shows.
        if (data[5] == (byte) 'S' && data[6] == (byte) 'A') {
            try {
                device.setMachineNo(Integer.parseInt(device.getParam()));
                machineAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        } else if (data[5] == (byte) 'P' && data[6] == (byte) '2') {
            // A "P2" reply stores the parameter in the static BluetoothHelper.pairingPin, where
            // any later pairing code can read it.
            BluetoothHelper.pairingPin = device.getParam();
            Toast.makeText(this, "", Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (data[5] == (byte) 'T' && data[6] == (byte) 'E') {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            } else if (data[5] == (byte) 'R' && data[6] == (byte) 'E') {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
            // Maps the sent command to a check-in status: 4→3, 5→1, 6→2, 8→4, 9→5. Any other code,
            // including 0, 7 and 10, gives -1 and starts no CheckinTask.
            switch (device.getCommand()) {
                case 4:
                    status = 3;
                    break;
                case 5:
                    status = 1;
                    break;
                case 6:
                    status = 2;
                    break;
                case 8:
                    status = 4;
                    break;
                case 9:
                    break;
                default:
                    status = -1;
                    break;
            }
            if (status != -1) {
                new CheckinTask(device.getMachineNo(), status, callback).execute();
            }
        }
        // The busy flag is cleared after every reply, whichever branch ran, so onCommandSelected
        // will accept the next command.
        device.setBusy(false);
    }

    @Override
    protected final View createToolbarView() {
        return inflater.inflate(R.layout.slide_toolbar, null);
    }

    @Override
    protected final void onOperationStopped(BluetoothConnection device) {
        refreshCommandStates(device);
    }

    @Override
    protected final void onOperationFinished(BluetoothConnection device) {
        refreshCommandStates(device);
    }

    @Override
    protected final void onOperationDisordered(BluetoothConnection device) {
        // A disordered operation is reported and the connection is dropped.
        Toast.makeText(this, "", Toast.LENGTH_LONG).show();
        disconnect(device);
    }

    @Override
    protected final void onOperationReady(BluetoothConnection device) {
        try {
            int currentCode = device.getCommand();
            // Code 0 means no command is pending, so nothing is sent.
            if (currentCode != 0) {
                // Codes 7 and 10 use the overload that takes 0 and the stored parameter; every
                // other code builds its frames from the code alone.
                byte[][] commands = (currentCode == 7 || currentCode == 10) ? device.protocol
                        .buildCommand(device
                                .getCommand(), 0, device
                                .getParam())
                        : device.protocol
                        .buildCommand(device
                                .getCommand());
                // Only element 1 of the built frame array is sent, so buildCommand must return at
                // least two frames; any exception is caught and printed.
                sendData(device, commands[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onMachineRemoved(BluetoothConnection device) {
        // The removed device is reset, then the grid is refreshed for the current selection,
        // because refreshCommandStates acts only on the selected item.
        device.reset();
        refreshCommandStates(getSelectedItem());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionClient.getInstance();
        ActionClient.setListener(this);
        appInstance = AccountSession.getInstance();

        // Registration here is paired with BluetoothHelper.release in onDestroy.
        BluetoothHelper.register(this, this, false);
        setupHeader();
        Button searchBtn = (Button) findViewById(R.id.btn_search);
        searchBtn.setOnClickListener(new SearchClickListener(this));
        ListView listView = (ListView) findViewById(R.id.lv_machines);
        machineAdapter = new MachineListAdapter(this,
                this);
        listView.setAdapter(machineAdapter);
        // Bonded devices are loaded only after the adapter is attached, so they have a list to go
        // into.
        onBondedDevicesLoaded(BluetoothHelper.getBondedDevices());
        // 点击选择其中之一
        listView.setOnItemClickListener(new MaintenanceItemClickListener(this));

        GridView commandGrid = (GridView) findViewById(R.id.gv_command);
        commandAdapter = new CommandGridAdapter(this, this);
        commandGrid.setAdapter(commandAdapter);
        List<CommandItem> items = new ArrayList<CommandItem>();
        // Candidate codes 4 to 9; 10 is never added here. Each code is kept only when its
        // permission flag is non-null and nonzero. For example, chkQj=1 and chkDrain=0 keeps 4 but
        // drops 9, and a null operator leaves the grid empty.
        int[] code = {4, 5, 6, 7, 8, 9};
        OperAdminData user = appInstance.getOperAdmin();
        if (user != null) {
            for (int i = 0; i < code.length; i++) {
                // 只加入当前维保人员有权限的命令
                if (code[i] == 4) {
                    if (user.getChkQj() == null || 0 == user.getChkQj())
                        continue;
                } else if (code[i] == 9) {
                    if (user.getChkDrain() == null || 0 == user.getChkDrain())
                        continue;
                } else if (code[i] == 7) {
                    if (user.getChkInit() == null || 0 == user.getChkInit())
                        continue;
                } else if (code[i] == 6) {
                    if (user.getChkBx() == null || 0 == user.getChkBx())
                        continue;
                } else if (code[i] == 5) {
                    if (user.getChkJx() == null || 0 == user.getChkJx())
                        continue;
                } else if (code[i] == 8) {
                    if (user.getChkTest() == null || 0 == user.getChkTest())
                        continue;
                }
                CommandItem item = new CommandItem();
                item.setType(code[i]);
                // Every command starts disabled until the selected connection reports it is
                // connected.
                item.setEnabled(false);
                items.add(item);
            }
        }
        commandAdapter.setItems(items);
        ListView vacationList = (ListView) findViewById(R.id.lv_vacations);
        vacationAdapter = new QueryVacationAdapter(this);
        vacationList.setAdapter(vacationAdapter);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        // The same Calendar instance goes to both the date picker opener and the leave submit
        // listener.
        Calendar today = Calendar.getInstance();
        tvTime.setOnClickListener(new DatePickerOpener(this, today, tvTime));
        Spinner spType = (Spinner) findViewById(R.id.sp_vacation_type);
        String[] vacationTypes = {"", "", ""};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, vacationTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapter);
        EditText etDesc = (EditText) findViewById(R.id.et_vacation_desc);
        Button btnSubmit = (Button) findViewById(R.id.btn_ask_vacation);
        // The three leave-type constants are given in the same order as the three spinner entries.
        btnSubmit.setOnClickListener(new LeaveSubmitClickListener(this, tvTime, etDesc, today, new int[]{DictParam.LEAVE_MARRI, DictParam.LEAVE_CASUAL, DictParam.LEAVE_SICK}, spType));
        ListView drawbackList = (ListView) findViewById(R.id.lv_drawbacks);
        drawbackAdapter = new DrawbackConfirmAdapter(this, this);
        drawbackList.setAdapter(drawbackAdapter);
        ListView reportList = (ListView) findViewById(R.id.lv_reports);
        reportAdapter = new RepairHandleAdapter(this, this);
        reportList.setAdapter(reportAdapter);
        // Server data is loaded 2000 ms after creation, through the base class handler.
        handler.postDelayed(new LoadDataRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothHelper.release(this);
    }
}
