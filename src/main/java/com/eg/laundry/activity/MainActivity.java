/*
 * Drives the machine control screen over Bluetooth. The user selects a machine from the list,
 * picks the wash, spin or dry command and confirms its ticket price and duration. The activity
 * then either starts an AddExpendTask or sends the command straight to the machine. Base-class
 * callbacks for status, ready, data, stop, finish and removal feed handleOperationStatus,
 * updateStateView and updateCommandSelection. These keep each BluetoothConnection's status and
 * flags and show one of five panels, but only for the selected machine. startOperation sends a
 * handshake to an unverified machine, onOperationReady then calls submitOperation, and per-machine
 * timers held on each connection are cancelled in onDestroy.
 */
package com.eg.laundry.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.laundry.AccountSession;
import com.eg.laundry.activity.R;
import com.eg.laundry.activity.base.BluetoothOpActivity;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.bluetooth.BluetoothHelper;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.model.CommandItem;
import com.eg.laundry.image.AppUtils;
import com.eg.laundry.task.AddExpendTask;
import com.eg.laundry.widget.CommandGridAdapter;
import com.eg.laundry.widget.MachineListAdapter;
import com.eg.laundry.widget.TorusView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BluetoothOpActivity {
	/**
	 * 命令适配器
	 */
	private CommandGridAdapter commandAdapter;
	/**
	 * 正常操作面板
	 */
	private View normalPanel;
	/**
	 * 确认操作面板
	 */
	private View confirmPanel;
	/**
	 * 余额不足面板
	 */
	private View notEnoughFundsPanel;
	/**
	 * 故障报修面板
	 */
	private View errorPanel;
	/**
	 * 倒计时面板
	 */
	private View countdownPanel;

	TextView ticketsLeftView;
	TextView countdownRemainView;
	private TextView transferRemindView;
	private TextView reportErrorRemindView;
	private TextView feedbackRemindView;
	/**
	 * 倒计时说明提示
	 */
	private TextView countdownTipView;
	/**
	 * 倒计时圆环已耗时
	 */
	TorusView passedTorus;
	/**
	 * 倒计时圆环剩余时间
	 */
	TorusView remainedTorus;
	AddExpendTask operationTask;

	/**
	 * 选中列表中的设备并按其状态刷新界面
	 */
	static void selectMachine(MainActivity activity, int position) {
		activity.machineAdapter.setSelectedIndex(position);
		BluetoothConnection operation = activity.getCurrentOperation();
		if (operation != null) {
			activity.handleOperationStatus(operation);
		}
	}

	/**
	 * 将设备界面恢复为空闲状态
	 */
	static void resetToIdle(MainActivity activity, BluetoothConnection operation) {
		// Forces status 1, which shows the idle panel if this connection is the selected one.
		activity.updateStateView(operation, 1);
	}

	/**
	 * 开始操作：已验证时直接提交，否则先发送检查指令
	 */
	static void startOperation(MainActivity activity, BluetoothConnection operation) {
		// Marking the connection busy first makes showConfirmDialog refuse another request until
		// updateStateView enters state 5 and clears the flag. A verified connection is submitted
		// at once. Otherwise buildHandshake returns a pair in which only the second array is sent
		// and the first is just logged, and submission waits for onOperationReady. Exceptions are
		// printed and swallowed.
		operation.setBusy(true);
		activity.machineAdapter.resetCountdown(operation);
		try {
			if (operation.isVerified()) {
				activity.submitOperation(operation);
			} else {
				Toast.makeText(activity, "正在检查操作合法性，请稍候...",
						Toast.LENGTH_SHORT).show();
				byte[][] commands = operation.protocol.buildHandshake();
				Log.d("MainActivity", "send plain " + AppUtils.toHexString(commands[0], false));
				activity.sendData(operation, commands[1]);
				Log.d("MainActivity", "SEND:" + AppUtils.toHexString(commands[1], true));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final View createContentView() {
		return inflater.inflate(R.layout.activity_main, null);
	}

	@Override
	protected final View createToolbarView() {
		return inflater.inflate(R.layout.slide_toolbar, null);
	}

	/**
	 * Outside the machine's working hours nothing happens but a toast. Otherwise the user's
	 * tickets are compared with the chosen type's price using a strict less-than. For example, 3
	 * tickets against an X price of 4 opens the top-up dialog, while 4 against 4 goes on to the
	 * confirm dialog. A type other than 1, 2 or 3 returns with no dialog.
	 */
	@Override
	public final void onCommandSelected(int type) {
		final BluetoothConnection operation = getCurrentOperation();
		// 检查是否是工作时间
		if (!session.isMachineAvailable(operation.getMachineNo())) {
			Toast.makeText(
					this,
					"现在是休息时间，为避免打扰别人休息，请在工作时间洗涤",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 选择操作类型
		operation.setCommand(type);
		boolean notEnough;
		switch (type) {
		case 1:
			notEnough = session.getUserTickets() < session.getXTickets();
			break;
		case 2:
			notEnough = session.getUserTickets() < session.getTTickets();
			break;
		case 3:
			notEnough = session.getUserTickets() < session.getHTickets();
			break;
		default:
			return;
		}
		// 当前余额不足
		if (notEnough) {
			// 跳转到购买对话框
			NotEnoughTicketsDialogListener listener = new NotEnoughTicketsDialogListener(
					this);
			View dialogContent = getLayoutInflater().inflate(
					R.layout.dialog_not_enough_tickets, null);
			Dialog dialog = new AlertDialog.Builder(this)
					.setView(dialogContent).setTitle("温馨提示")
					.setPositiveButton("去充值", listener)
					.setNegativeButton("知道了", listener).create();
			dialog.show();
		} else {
			try {
				showConfirmDialog(operation);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onOperationStatus(BluetoothConnection operation) {
		handleOperationStatus(operation);
	}

	/**
	 * 处理设备返回的事件
	 * 
	 * @param operation
	 */
	final void handleOperationStatus(BluetoothConnection operation) {
		// Status 2 reopens the confirm dialog without touching the panels. Every other status is
		// written back through updateStateView, which changes panels only for 1, 3, 4 and 5.
		// Status 1 also re-enables the commands that fit the machine type.
		int status = operation.getStatus();
		if (status == 2) {
			showConfirmDialog(operation);
			updateCommandSelection(operation);
		} else {
			updateStateView(operation, operation.getStatus());
			// 操作可以进行，人性化主动命令选择
			if (status == 1) {
				updateCommandSelection(operation);
			}
		}
	}

	@Override
	protected final void onOperationStopped(BluetoothConnection operation) {
		updateCommandSelection(operation);
	}

	@Override
	protected final void onOperationFinished(BluetoothConnection operation) {
		updateCommandSelection(operation);
	}

	/**
	 * The machine is disconnected before the dialog is built, so it is released whichever button
	 * the user presses.
	 */
	@Override
	protected final void onOperationDisordered(BluetoothConnection operation) {
		disconnect(operation);
		DisorderedDialogListener listener = new DisorderedDialogListener(this);
		View dialogContent = getLayoutInflater().inflate(
				R.layout.dialog_disordered, null);
		Dialog dialog = new AlertDialog.Builder(this).setView(dialogContent)
				.setTitle("温馨提示").setPositiveButton("去报修", listener)
				.setNegativeButton("知道了", listener).create();
		dialog.show();
	}

	@Override
	protected final void onOperationReady(BluetoothConnection operation) {
		submitOperation(operation);
	}

	/**
	 * Bytes 5 and 6 are read as a two-letter ASCII tag that picks the toast, so the data needs at
	 * least seven bytes. Any data, whether or not a tag matches, moves the connection to state 5,
	 * which shows the countdown.
	 */
	@Override
	protected final void onDataReceived(BluetoothConnection operation,
			byte[] data) {
		String tip = null;
		if (data[5] == 'W' && data[6] == 'S') {
			tip = "开始洗衣";
		} else if (data[5] == 'D' && data[6] == 'Y') {
			tip = "开始脱水";
		} else if (data[5] == 'S' && data[6] == 'T') {
			tip = "开始烘干";
		}
		if (tip != null) {
			Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
		}
		// 设置为工作状态
		updateStateView(operation, 5);
	}

	@Override
	protected final void onMachineRemoved(BluetoothConnection operation) {
		// The adapter's countdown for the removed machine is reset, and the command grid is
		// refreshed if it was the selected one.
		machineAdapter.resetCountdown(operation);
		updateCommandSelection(operation);
	}

	/**
	 * An open toolbar is closed first. With no selected machine, or one with status 1, the exit
	 * dialog appears. Any other status is reset to 1 instead, so the next press offers to exit.
	 */
	@Override
	public void onBackPressed() {
		if (isToolbarShown()) {
			showToolbar(false);
		} else {
			BluetoothConnection operation = getCurrentOperation();
			if (operation == null
					|| (operation != null && operation.getStatus() == 1)) {
				AppUtils.showDialog(
						this,
						"温馨提示",
						"你确认要退出应用程序吗？",
						Integer.valueOf(-1),
						"确认",
						"取消",
						new ExitDialogListener(this));
			} else {
				updateStateView(operation, 1);
			}
		}
	}

	/**
	 * 重置设备状态
	 * 
	 * @param operation
	 *            设备连接
	 * @param state
	 *            设备状态
	 */
	private void updateStateView(BluetoothConnection operation, int state) {
		// The status is stored even for a machine that isn't selected; only the selected one
		// changes panels. State 5 clears busy and all three activated flags, so the next
		// submitOperation for that command goes through AddExpendTask again. States 1, 3, 4 and 5
		// each leave exactly one panel visible, and any other value changes no view.
		operation.setStatus(state);
		// 进入工作状态后，操作标志都置为false
		if (state == 5) {
			operation.setBusy(false);
			operation.setWashActivated(false);
			operation.setDehydrationActivated(false);
			operation.setDryActivated(false);
		}
		// 获取当前控制的设备，设置面板的显示状态
		if (operation == getCurrentOperation()) {
			switch (state) {
			case 1:
				// 显示空闲面板
				normalPanel.setVisibility(View.VISIBLE);
				confirmPanel.setVisibility(View.GONE);
				notEnoughFundsPanel.setVisibility(View.GONE);
				errorPanel.setVisibility(View.GONE);
				countdownPanel.setVisibility(View.GONE);
				break;
			case 5:
				// 显示倒计时面板
				normalPanel.setVisibility(View.GONE);
				confirmPanel.setVisibility(View.GONE);
				notEnoughFundsPanel.setVisibility(View.GONE);
				errorPanel.setVisibility(View.GONE);
				countdownPanel.setVisibility(View.VISIBLE);
				operation.stopCountdown();
				// 根据不同命令显示耗时
				StringBuilder cdTextBuilder = new StringBuilder();
				switch (operation.getCommand()) {
				case 1:
					cdTextBuilder.append("洗涤");
					break;
				case 2:
					cdTextBuilder.append("脱水");
					break;
				case 3:
					cdTextBuilder.append("烘干");
					break;
				default:
					break;
				}
				cdTextBuilder.append("剩余时间");
				countdownTipView.setText(cdTextBuilder.toString());
				// 剩余时间在组件上显示
				countdownRemainView.setText(String.format("%02d : %02d", operation.getDuration(), 0));
				// 尚无倒计时时钟时创建并启动
				if (operation.getCountdownTimer() == null) {
					// The label starts at the whole duration, so 6 minutes shows "06 : 00".
					// Minutes become milliseconds here, for example 45 * 60 * 1000 = 2,700,000. A
					// timer is created only when the connection holds none, so repeated state-5
					// updates don't add a second one.
					int minute = operation.getDuration();
					int duration = minute * 60 * 1000;
					// 开始倒计时
					CountDownTimer timer = new OperationCountdownTimer(
							this, duration, operation, minute);
					operation.setCountdownTimer(timer);
					timer.start();
				}
				// The alarm service gets the same minute count on every entry to state 5, even
				// when the timer already existed.
				CountDownAlarmService.startCountdown(this, operation.getDuration());
				break;
			case 3:
				// 显示余额不足面板
				normalPanel.setVisibility(View.GONE);
				confirmPanel.setVisibility(View.GONE);
				notEnoughFundsPanel.setVisibility(View.VISIBLE);
				errorPanel.setVisibility(View.GONE);
				countdownPanel.setVisibility(View.GONE);
				// 停止倒计时
				operation.stopCountdown();
				break;
			case 4:
				// 显示报修面板
				normalPanel.setVisibility(View.GONE);
				confirmPanel.setVisibility(View.GONE);
				notEnoughFundsPanel.setVisibility(View.GONE);
				errorPanel.setVisibility(View.VISIBLE);
				countdownPanel.setVisibility(View.GONE);
				// 停止倒计时
				operation.stopCountdown();
				break;
			}
		}
	}

	/**
	 * 显示设备操作确认对话框
	 * 
	 * @param operation
	 *            设备连接
	 */
	private void showConfirmDialog(final BluetoothConnection operation) {
		// A busy connection gets only a toast. Otherwise the dialog is filled from the stored
		// command. Type 1 costs XTickets for the machine's slot minutes, type 2 costs TTickets for
		// 6 minutes, and type 3 costs HTickets for whatever the duration field holds.
		if (operation.isBusy()) {
			Toast.makeText(this, "指令已经在执行中，请耐心等候", Toast.LENGTH_SHORT).show();
		} else {
			// 弹出提示
			View dialogContent = getLayoutInflater().inflate(
					R.layout.dialog_operation_confirm, null);
			TextView ticketsUsedView = (TextView) dialogContent
					.findViewById(R.id.tv_ticket_number);
			TextView remarkView = (TextView) dialogContent
					.findViewById(R.id.tv_op_tip_part_two);
			View durationLayoutView = dialogContent
					.findViewById(R.id.ll_duration);
			final EditText durationInput = (EditText) dialogContent
					.findViewById(R.id.et_duration);
			final TextView durationView = (TextView) dialogContent
					.findViewById(R.id.tv_countdown);
			// 设置需要的耗时
			durationInput
					.addTextChangedListener(new DurationTextWatcher(
							this,
							durationView));
			// 显示不同提示
			int opType = operation.getCommand();
			if (opType == 1) {
				remarkView.setText("请确认放好洗衣粉，关好机门或者机盖");
			} else {
				remarkView.setText("请确认关好机门或者机盖");
			}
			// 计算需要的洗涤券
			double ticketsUsed = 0;
			int duration = 0;
			String opTicketName = "洗涤";
			switch (opType) {
			case 1:
				ticketsUsed = session.getXTickets();
				duration = session.getSlotMinutes(operation.getMachineNo());
				opTicketName = "洗涤";
				break;
			case 2:
				ticketsUsed = session.getTTickets();
				duration = 6;
				opTicketName = "单脱水";
				break;
			case 3:
				ticketsUsed = session.getHTickets();
				duration = 60;
				opTicketName = "烘干";
				break;
			default:
				return;
			}
			if (opType == 1
					|| opType == 2) {
				durationLayoutView.setVisibility(View.GONE);
			} else {
				durationLayoutView.setVisibility(View.VISIBLE);
				// This replaces the 60 set in the switch. parseInt throws NumberFormatException on
				// non-numeric text, and onCommandSelected catches and prints it.
				duration = Integer.parseInt(durationInput.getText().toString());
			}
			// 保存本次选择的数据
			operation.setTicketsUsed(ticketsUsed);
			operation.setDuration(duration);
			// 设置显示文字
			ticketsUsedView.setText(String.valueOf(ticketsUsed));
			// The text watcher added above is already attached, so it also sees this value. For
			// types 1 and 2 the field is hidden and only mirrors the fixed duration.
			durationInput.setText(String.valueOf(duration));
			// 操作时间设定
			durationView.setText(opTicketName + "时间\t" + duration
					+ ":00");

			// 点击确认对话框
			DialogInterface.OnClickListener dialogListener = new ConfirmDialogListener(this);
			AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogContent)
					.setTitle("操作确认")
					.setPositiveButton("确认", dialogListener)
					.setNegativeButton("取消", dialogListener)
					.create();
			dialog.show();
			// 获取确认按钮引用
			Button opConfirmBtn = dialog.getButton(Dialog.BUTTON_POSITIVE);
			// getButton returns the button only once the dialog has been shown, so this follows
			// show(). Replacing the button's own click listener means a press no longer closes the
			// dialog by itself. ConfirmButtonListener receives the dialog, the duration field and
			// the connection instead.
			opConfirmBtn.setOnClickListener(new ConfirmButtonListener(this,
					opType,
					durationInput,
					operation,
					dialog));
		}
	}

	/**
	 * 更新命令的可用状态
	 */
	private void updateCommandSelection(BluetoothConnection operation) {
		// Acts only for the selected connection. When it is connected, machine type 1 enables
		// commands 1 and 2 and type 2 enables only command 3, while any other machine type leaves
		// the flags unchanged. A null or disconnected connection disables all three. A null
		// argument equals a null selection, so with nothing selected everything is disabled.
		if (operation == getCurrentOperation()) {
			List<CommandItem> commandItems = commandAdapter.getItems();
			if (operation != null && operation.isConnected()) { // 如果该设备已被连接
				for (CommandItem commandItem : commandItems) {
					if (operation.getMachineType() == 1) {
						if (commandItem.getType() == 1 || commandItem.getType() == 2) {
							commandItem.setEnabled(true);
						} else {
							commandItem.setEnabled(false);
						}
					} else if (operation.getMachineType() == 2) {
						if (commandItem.getType() == 3) {
							commandItem.setEnabled(true);
						} else {
							commandItem.setEnabled(false);
						}
					}
				}
				commandAdapter.notifyDataSetChanged();
			} else { // 该设备未被连接
				for (CommandItem commandItem : commandItems) {
					commandItem.setEnabled(false);
				}
				commandAdapter.notifyDataSetChanged();
			}
		}
	}

	final void submitOperation(BluetoothConnection operation) {
		// Maps the command type to the code given to AddExpendTask: type 1 to 2, type 2 to 5, type
		// 3 to 4. It also reads that command's own activated flag. An unknown type does nothing.
		int opType = operation.getCommand();
		int operationCode = 0;
		boolean activated = false;
		switch (opType) {
		case 1:
			operationCode = 2;
			activated = operation.isWashActivated();
			break;
		case 2:
			operationCode = 5;
			activated = operation.isDehydrationActivated();
			break;
		case 3:
			operationCode = 4;
			activated = operation.isDryActivated();
			break;
		default:
			// 未知操作
			return;
		}
		// An unactivated device first gets an expend task, whose listener carries the type and
		// code. An activated one is commanded directly.
		if (!activated) {
			// 未激活时先执行设置任务
			operationTask = new AddExpendTask(operation.getMachineNo(), operationCode,
					operation.getTicketsUsed(), new OperationResultListener(this, operation,
							opType, operationCode));
			// operationTask is replaced on every call; nothing here waits for an earlier task to
			// end.
			operationTask.execute();
		} else {
			runOperation(operation);
		}
	}

	final BluetoothConnection getCurrentOperation() {
		// Returns the adapter item at the selected index; onBackPressed and updateCommandSelection
		// treat a null result as no selection.
		return (BluetoothConnection) machineAdapter.getItem(machineAdapter.getSelectedIndex());
	}

	/**
	 * 执行指令
	 * 
	 * @param operation
	 */
	final void runOperation(BluetoothConnection operation) {
		try {
			// Only types 2 and 3 pass their saved minutes, so type 1 always sends 0. The second
			// array of buildCommand's result is what goes to the machine, and exceptions are
			// printed and swallowed.
			int opType = operation.getCommand();
			int minute = 0;
			if (opType == 3
					|| opType == 2) {
				minute = operation.getDuration();
			}
			sendData(operation, operation.protocol.buildCommand(opType, minute)[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 账户信息取自登录时保存的会话，无需另行初始化
	 */
	private void initAccount() {
	}

	/**
	 * 显示空闲面板
	 */
	private void resetState() {
		// Shows the same panels as state 1 without touching any connection; onCreate calls it
		// before any machine has a status.
		normalPanel.setVisibility(View.VISIBLE);
		confirmPanel.setVisibility(View.GONE);
		notEnoughFundsPanel.setVisibility(View.GONE);
		errorPanel.setVisibility(View.GONE);
		countdownPanel.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ActionClient and BluetoothHelper get this activity as listener before the views are
		// built. The session is fetched before any view reads tickets, points or the system tip.
		super.onCreate(savedInstanceState);
		ActionClient.getInstance();
		ActionClient.setListener(this);
		BluetoothHelper.register(this, this, true);
		// 获取当前账户会话
		session = AccountSession.getInstance();
		initAccount();
		// 设置系统提示
		TextView systemTipView = (TextView) findViewById(R.id.tv_system_tip);
		systemTipView.setText(session.getSystemTip());
		systemTipView.setSelected(true);
		// 设置查找按钮点击事件
		Button btnSearch = (Button) findViewById(R.id.btn_search);
		final View.OnClickListener listener = new SearchClickListener(
				this);
		btnSearch.setOnClickListener(listener);
		// 设置查找列表的适配器
		ListView machineListView = (ListView) findViewById(R.id.lv_machines);
		machineAdapter = new MachineListAdapter(this, this);
		machineListView.setAdapter(machineAdapter);
		// The list is filled with already bonded devices right after its adapter is attached, so
		// they show before any search.
		onBondedDevicesLoaded(BluetoothHelper.getBondedDevices());
		// 设置查找列表项点击事件
		machineListView
				.setOnItemClickListener(new MachineItemClickListener(this));
		// 正常情况下的操作面板
		normalPanel = findViewById(R.id.ll_normal);
		ticketsLeftView = (TextView) findViewById(R.id.tv_left_laundry_tickets);
		TextView consumptionPointsView = (TextView) findViewById(R.id.tv_consumption_points);
		TextView discountView = (TextView) findViewById(R.id.tv_discount);
		// 显示用户信息
		ticketsLeftView.setText(String.valueOf(session.getUserTickets()));
		consumptionPointsView.setText(String.valueOf(session.getUserPoints()));
		discountView.setText(String.valueOf(session.getDiscount()));
		// 操作命令列表
		GridView commandView = (GridView) findViewById(R.id.gv_command);
		commandAdapter = new CommandGridAdapter(this, this);
		commandView.setAdapter(commandAdapter);
		// 设置命令数据
		ArrayList<CommandItem> commandItems = new ArrayList<CommandItem>();
		// The grid always starts with types 1, 2 and 3 all disabled. updateCommandSelection
		// enables them once a connected machine is selected.
		int[] commandTypes = new int[] { 1, 2, 3 };
		for (int i = 0; i < commandTypes.length; i++) {
			CommandItem commandItem = new CommandItem();
			commandItem.setType(commandTypes[i]);
			commandItem.setEnabled(false);
			commandItems.add(commandItem);
		}
		commandAdapter.setItems(commandItems);

		// 设置操作面板
		confirmPanel = findViewById(R.id.ll_confirm);
		// 设置余额不足
		notEnoughFundsPanel = findViewById(R.id.ll_not_enough_funds);
		Button btnBuy = (Button) findViewById(R.id.btn_go_to_buy);
		btnBuy.setOnClickListener(new BuyClickListener(this));
		// 设置故障报修
		errorPanel = findViewById(R.id.ll_report_error);
		Button btnReportError = (Button) findViewById(R.id.btn_report_error);
		btnReportError.setOnClickListener(new ReportErrorClickListener(this));
		// 设置倒计时
		countdownPanel = findViewById(R.id.rl_countdown_circle);
		passedTorus = (TorusView) findViewById(R.id.torus_passed);
		passedTorus.setColor(Color.rgb(33, 151, 212));
		remainedTorus = (TorusView) findViewById(R.id.torus_remained);
		remainedTorus.setColor(Color.rgb(70, 238, 54));
		countdownTipView = (TextView) findViewById(R.id.tv_countdown_tip);
		countdownRemainView = (TextView) findViewById(R.id.tv_countdown_remain);
		resetState();
		// 菜单
		View.OnClickListener menuListener = new MenuClickListener(this);
		Button btnMyself = (Button) findViewById(R.id.btn_myself_info);
		btnMyself.setOnClickListener(menuListener);
		Button btnBuyFromMenu = (Button) findViewById(R.id.btn_buy);
		btnBuyFromMenu.setOnClickListener(menuListener);
		Button btnTransfer = (Button) findViewById(R.id.btn_transfer);
		btnTransfer.setOnClickListener(menuListener);
		transferRemindView = (TextView) findViewById(R.id.tv_transfer_remind);
		Button btnQuery = (Button) findViewById(R.id.btn_query);
		btnQuery.setOnClickListener(menuListener);
		Button btnReportDrawback = (Button) findViewById(R.id.btn_report_and_drawback);
		btnReportDrawback.setOnClickListener(menuListener);
		reportErrorRemindView = (TextView) findViewById(R.id.tv_reporterr_remind);
		Button btnFeedback = (Button) findViewById(R.id.btn_feedback);
		btnFeedback.setOnClickListener(menuListener);
		feedbackRemindView = (TextView) findViewById(R.id.tv_feedback_remind);
		Button btnExit = (Button) findViewById(R.id.btn_exit);
		btnExit.setOnClickListener(menuListener);
	}

	protected void onDestroy() {
		// Both timers of every connection are cancelled and cleared so they stop firing once the
		// activity is gone. The cast expects machines to be an ArrayList. The Bluetooth helper is
		// released last.
		super.onDestroy();

		// 销毁倒计时时钟
		ArrayList<BluetoothConnection> operations = (ArrayList<BluetoothConnection>) machines;
		for (BluetoothConnection operation : operations) {
			if (operation.getTimer() != null) {
				operation.getTimer().cancel();
				operation.setTimer(null);
			}
			if (operation.getCountdownTimer() != null) {
				operation.getCountdownTimer().cancel();
				operation.setCountdownTimer(null);
			}
		}

		BluetoothHelper.release(this);
	}

	@Override
	protected void onResume() {
		// Refreshes only the ticket count and the three badges; points and discount keep their
		// onCreate values. Each badge shows its number when the count is above zero and is hidden
		// otherwise.
		super.onResume();

		// 显示用户信息
		ticketsLeftView.setText(String.valueOf(session.getUserTickets()));
		if (session.getTransfer() > 0) {
			transferRemindView.setText(String.valueOf(session.getTransfer()));
			transferRemindView.setVisibility(View.VISIBLE);
		} else {
			transferRemindView.setVisibility(View.GONE);
		}
		if (session.getRepair() > 0) {
			reportErrorRemindView.setText(String.valueOf(session.getRepair()));
			reportErrorRemindView.setVisibility(View.VISIBLE);
		} else {
			reportErrorRemindView.setVisibility(View.GONE);
		}
		if (session.getComplain() > 0) {
			feedbackRemindView.setText(String.valueOf(session.getComplain()));
			feedbackRemindView.setVisibility(View.VISIBLE);
		} else {
			feedbackRemindView.setVisibility(View.GONE);
		}
	}
}
