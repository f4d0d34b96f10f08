/*
 * Runs a student's wash and dry from start to finish. Two WasherStandIn machines are bonded to the
 * app's Bluetooth adapter, MainActivity connects to each one from its machine list, and the
 * WasherStandIn objects answer the command packets. Each step checks the program the machine
 * received, the tickets left on screen and on the server, the countdown and the finish alarm. A
 * second test seeds a member whose balance is too short and expects an offer to buy instead.
 */
package com.eg.laundry.activity;

import static com.eg.laundry.LaundryTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.AccountSession;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.activity.base.BluetoothOpActivity;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.bluetooth.BluetoothHelper;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.stub.server.LaundryServerStub;
import com.eg.laundry.stub.washer.WasherStandIn;
import com.eg.laundry.widget.MachineListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;

/** A student operates a washer and a dryer over Bluetooth from MainActivity (issue 6). */
@RunWith(LaundryTestRunner.class)
public class MachineOperationTest {
	/**
	 * The third argument is the machine number that the list shows as eight digits and that the
	 * server records as the wash id.
	 */
	private final WasherStandIn washer = new WasherStandIn("00:11:22:33:44:01", 1, 10010001, "431572");
	private final WasherStandIn dryer = new WasherStandIn("00:11:22:33:44:03", 2, 10010003, "431572");

	@Before
	public void setUp() throws Exception {
		LaundryTestRunner.freshServer();
		// BluetoothHelper keeps its own static adapter, which is read by reflection so that the
		// machines are bonded on the instance the app uses.
		BluetoothAdapter adapter = ReflectionHelpers.getStaticField(BluetoothHelper.class, "adapter");
		adapter.enable();
		BluetoothAdapter.getDefaultAdapter().enable();
		// Bonded devices are reset first so that only these two machines appear.
		shadowOf(adapter).setBondedDevices(new HashSet<>());
		washer.bond(adapter);
		dryer.bond(adapter);
	}

	@After
	public void tearDown() {
		washer.detach();
		dryer.detach();
		// Clears the seed override that shortBalanceOffersBuying sets, so later tests get the
		// default user 6.
		System.clearProperty("laundry.stub.user.6");
	}

	/** Logs in as LoginTaskListener does: captcha read off the picture, then the session's login data. */
	static void login(String phone) {
		ActionClient client = ActionClient.getInstance();
		client.getValidPic();
		// The captcha is read from the server after the picture is fetched, as a user would read
		// it off the screen.
		Pair pair = client.newLogin(phone, "123456", LaundryServerStub.lastCaptcha(), "1");
		AccountSession.getInstance().setLoginData((LoginData) pair.second);
	}

	/** Taps the connect button of the machine's row, waits for the link and lets the stand-in serve it. */
	static BluetoothConnection connect(BluetoothOpActivity activity, WasherStandIn machine) throws Exception {
		AdapterView<?> list = activity.findViewById(R.id.lv_machines);
		// populateItems creates the rows a laid-out list would have, so the machine's row can be
		// found by its text.
		shadowOf(list).populateItems();
		View row = shadowOf(list).findItemContainingText(String.format("%08d", machine.getMachineNo()));
		row.findViewById(R.id.tv_connect_btn).performClick();
		MachineListAdapter machines = activity.machineAdapter;
		// The tapped row becomes the adapter's selected item, and the test waits on that item's
		// connection.
		BluetoothConnection conn = (BluetoothConnection) machines.getItem(machines.getSelectedIndex());
		assertTrue("connected", waitUntil(conn::isConnected));
		// Attaching after the connect lets the machine answer on the socket the app opened.
		machine.attach(conn.getSocket());
		return conn;
	}

	/** Taps the command cell at index in the command grid. */
	static void command(android.app.Activity activity, int index) {
		AdapterView<?> grid = activity.findViewById(R.id.gv_command);
		shadowOf(grid).populateItems();
		View icon = grid.getChildAt(index).findViewById(R.id.iv_cmd);
		// Asserts the icon is enabled before tapping, so a disabled command fails here with a
		// clear message.
		assertTrue("command enabled", icon.isEnabled());
		icon.performClick();
	}

	@Test
	public void studentWashesAndDries() throws Exception {
		login("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View countdown = main.findViewById(R.id.rl_countdown_circle);

		// wash: confirm, the server charges one ticket, the machine answers WS and the countdown runs
		BluetoothConnection w = connect(main, washer);
		command(main, 0);
		// Confirms the wash in the dialog that the wash command opens.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		assertTrue("wash running", waitUntil(() -> countdown.getVisibility() == View.VISIBLE));
		assertEquals("WS", washer.getProgram());
		assertEquals("开始洗衣", ShadowToast.getTextOfLatestToast());
		// 20 tickets less one for the wash leaves 19.0.
		assertEquals("19.0", ((TextView) main.findViewById(R.id.tv_left_laundry_tickets)).getText().toString());
		assertEquals("30 : 00", ((TextView) main.findViewById(R.id.tv_countdown_remain)).getText().toString());
		List<?> expends = (List<?>) ActionClient.getInstance().getUserExpend(null, null).second;
		ExpendData expend = (ExpendData) expends.get(0);
		assertEquals(Integer.valueOf(10010001), expend.getWashId());
		assertEquals(19.0, expend.getBalance(), 0);
		// the finish alarm: the service started with the minutes sets it
		Intent alarm = shadowOf(main).getNextStartedService();
		assertEquals(CountDownAlarmService.class.getName(), alarm.getComponent().getClassName());
		long before = System.currentTimeMillis();
		// startCommand(0, 1) passes no flags and start id 1; the alarm is then read from the
		// AlarmManager that the activity also reaches.
		Robolectric.buildService(CountDownAlarmService.class, alarm).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
		long at = alarms.getNextScheduledAlarm().triggerAtTime - before;
		// The window of 30 to 31 minutes after before allows for time spent in the test.
		assertTrue("alarm in 30 minutes", at >= 30 * 60000 && at < 31 * 60000);

		// dry for 45 minutes typed in the confirm dialog
		BluetoothConnection d = connect(main, dryer);
		command(main, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_duration)).setText("45");
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Waits for status 5 on the dryer's connection as well as for the countdown.
		assertTrue("dry running", waitUntil(() -> d.getStatus() == 5 && countdown.getVisibility() == View.VISIBLE));
		assertEquals("ST", dryer.getProgram());
		assertEquals(45, dryer.getProgramMinutes());
		assertEquals("45 : 00", ((TextView) main.findViewById(R.id.tv_countdown_remain)).getText().toString());
		// The 45-minute dry takes 1.5 tickets: 19.0 minus 1.5 leaves 17.5.
		assertEquals("17.5", ((TextView) main.findViewById(R.id.tv_left_laundry_tickets)).getText().toString());
		// The washer's connection reports the same status 5 once both machines run.
		assertEquals(5, w.getStatus());
	}

	@Test
	public void shortBalanceOffersBuying() throws Exception {
		// Seeds user 6 through a system property, and the restart below makes the server pick it
		// up.
		System.setProperty("laundry.stub.user.6", "1,13800000006,123456,李四,女,2,0.5,");
		LaundryTestRunner.freshServer();
		login("13800000006");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		connect(main, washer);
		command(main, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With too few tickets, the confirm dialog's positive button offers recharging (去充值)
		// instead of washing.
		assertEquals("去充值", dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that the click's activity start is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// No program reached the washer.
		assertEquals(null, washer.getProgram());
	}
}
