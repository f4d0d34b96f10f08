/*
 * Drives MaintenanceActivity end to end against a server restarted by
 * LaundryTestRunner.freshServer and a WasherStandIn bonded to the Bluetooth adapter that
 * BluetoothHelper keeps in a static field. setUp restarts the server before bonding, so each test
 * starts from the server's default accounts and rights with only this washer paired. tearDown
 * detaches the washer so the next test can bond it again. The first test sends grid commands
 * through the MachineOperationTest helpers and checks the washer, the machine list and the
 * server's check-in record. The second restarts the server with a narrower rights list and checks
 * which commands the grid offers.
 */
package com.eg.laundry.activity;

import static com.eg.laundry.LaundryTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.bluetooth.BluetoothHelper;
import com.eg.laundry.model.BluetoothConnection;
import com.eg.laundry.model.CommandItem;
import com.eg.laundry.stub.server.LaundryServerStub;
import com.eg.laundry.stub.washer.WasherStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;

/** A maintenance worker initialises a machine and cleans it from MaintenanceActivity (issue 6). */
@RunWith(LaundryTestRunner.class)
public class MaintenanceCommandTest {
	/**
	 * The address, the two numbers and the code are passed to WasherStandIn as they stand; the
	 * first test later changes the washer's machine number to 12345678 through the initialise
	 * command.
	 */
	private final WasherStandIn washer = new WasherStandIn("00:11:22:33:44:01", 1, 10010001, "431572");

	@Before
	public void setUp() throws Exception {
		LaundryTestRunner.freshServer();
		// The adapter is read from BluetoothHelper's static field so the test works on the same
		// adapter the activity uses; enabling it and emptying its bonded set before bond leaves
		// this washer as the only paired device.
		BluetoothAdapter adapter = ReflectionHelpers.getStaticField(BluetoothHelper.class, "adapter");
		adapter.enable();
		shadowOf(adapter).setBondedDevices(new HashSet<>());
		washer.bond(adapter);
	}

	@After
	public void tearDown() {
		washer.detach();
	}

	/** Types text into the latest input dialog and confirms it. */
	private static void input(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive click posted, so the toast or command it
		// triggers has happened before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void workerInitialisesAndCleans() throws Exception {
		MachineOperationTest.login("13800000004");
		MaintenanceActivity activity = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
		BluetoothConnection conn = MachineOperationTest.connect(activity, washer);

		// initialise (4th command): a number of the wrong length is refused and nothing is sent
		MachineOperationTest.command(activity, 3);
		input("1234");
		assertEquals("长度不足，请按正确长度设定", ShadowToast.getTextOfLatestToast());
		MachineOperationTest.command(activity, 3);
		input("12345678");
		// a second command while the first is in flight is refused
		MachineOperationTest.command(activity, 0);
		assertEquals("设备正忙于通信中，无法接受新的指令", ShadowToast.getTextOfLatestToast());
		// waitUntil polls until the connection reports the new number and is no longer busy; only
		// then is the washer's own number compared.
		assertTrue("initialised", waitUntil(() -> conn.getMachineNo() == 12345678 && !conn.isBusy()));
		assertEquals(12345678, washer.getMachineNo());
		ListView list = activity.findViewById(R.id.lv_machines);
		// populateItems makes the ListView build its rows, without which findItemContainingText
		// would find nothing.
		shadowOf(list).populateItems();
		assertNotNull(shadowOf(list).findItemContainingText("12345678"));

		// clean (1st command): the machine runs RE and the server records the worker's check-in
		MachineOperationTest.command(activity, 0);
		// The check-in is compared as the whole string the server last recorded, starting with the
		// new machine number.
		assertTrue("checked in", waitUntil(() -> "12345678,3,401".equals(LaundryServerStub.lastCheckin())));
		assertEquals("RE", washer.getProgram());
		assertTrue(waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void aWorkerWithoutTheInitialiseRightIsNotOfferedIt() throws Exception {
		// The property is set only around freshServer and cleared in finally, so the narrowed
		// rights reach this server and never leak into later tests, even if the restart throws.
		System.setProperty("laundry.stub.worker.rights", "chkQj,chkJx,chkBx,chkTest,chkDrain");
		try {
			LaundryTestRunner.freshServer();
		} finally {
			System.clearProperty("laundry.stub.worker.rights");
		}
		MachineOperationTest.login("13800000004");
		MaintenanceActivity activity = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
		AdapterView<?> grid = activity.findViewById(R.id.gv_command);
		// Five rights give five grid items, and none may have type 7, the type this test ties to
		// the initialise right.
		assertEquals(5, grid.getAdapter().getCount());
		for (int i = 0; i < 5; i++) {
			assertNotEquals(7, ((CommandItem) grid.getAdapter().getItem(i)).getType());
		}
	}
}
