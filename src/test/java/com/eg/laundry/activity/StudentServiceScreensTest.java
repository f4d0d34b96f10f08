/*
 * Drives the student's screens under Robolectric against a stub server that each test restarts.
 * Each test logs in over ActionClient and puts the login data in AccountSession as the login
 * screen would, so activities can be built directly. Helpers charge washes, pick today's date
 * through the date dialog and read list cells, and background calls are awaited by polling with
 * waitUntil. The tests cover the main menu's navigation and exit, the consumption and machine
 * queries, complaints, and fault reports with refunds. Each test checks both what the screen shows
 * and what the server holds afterwards, read back through the client's own queries.
 */
package com.eg.laundry.activity;

import static com.eg.laundry.LaundryTestRunner.rebound;
import static com.eg.laundry.LaundryTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.ComplainData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

/** Issue 9: the student's menu, consumption and machine query, complaints and fault reports. */
@RunWith(LaundryTestRunner.class)
public class StudentServiceScreensTest {
	/**
	 * The one shared client instance: the login helper changes whose session it carries, so every
	 * later call in a test acts as the last user logged in.
	 */
	private final ActionClient client = ActionClient.getInstance();

	@Before
	public void setUp() throws Exception {
		// A new server first, so tickets, records and complaints never carry over from another
		// test; student 1 is then the default user.
		LaundryTestRunner.freshServer();
		login("13800000001");
	}

	/** As LoginTaskListener does: the captcha read off the picture, then the session's login data. */
	private void login(String phone) {
		// The picture must be fetched first: it makes the stub produce the captcha that
		// lastCaptcha reads back for the login call.
		client.getValidPic();
		Pair pair = client.newLogin(phone, "123456", LaundryServerStub.lastCaptcha(), "1.0");
		assertTrue(((BaseData) pair.first).isSuccess());
		// Screens read the user from AccountSession, not from the client, so without this the
		// activities built afterwards would see no logged-in user.
		AccountSession.getInstance().setLoginData((LoginData) pair.second);
	}

	/** A wash charged as AddExpendTask charges it; returns the record's id. */
	private int charge(int machineNo, int type, double tickets) {
		// Records the charge on the server, then reads back all of the user's consumption and
		// takes the last row; this relies on the list being oldest first, so that the new record
		// comes last.
		assertTrue(client.addExpend(machineNo, type, tickets, 0, 0, 0, null, null).isSuccess());
		List<ExpendData> rows = list(client.getUserExpend(null, null));
		return rows.get(rows.size() - 1).getId();
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> list(Pair pair) {
		// Unchecked cast of the pair's second half: the caller's expected element type decides T,
		// and a wrong type only fails when an element is used.
		return (List<T>) pair.second;
	}

	/** Taps a date field and confirms the picker, which opens on today. */
	private static void pickToday(View field) {
		// The click opens the date dialog, and its positive button is pressed without changing the
		// date, so the field takes today.
		field.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
	}

	private static String cell(ListView list, int row, int id) {
		// Robolectric does not lay out list rows by itself; populating them makes getChildAt
		// return the rows, and it is done on every read since the adapter may have changed.
		shadowOf(list).populateItems();
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Lets background calls finish until the server holds count rows. */
	private static void assertHeld(int count, Supplier<List<?>> rows) throws Exception {
		// The client calls block, so the supplier asks the server afresh on each poll; a false
		// result from waitUntil means the count never arrived.
		assertTrue(waitUntil(() -> rows.get().size() == count));
	}

	@Test
	public void menuOpensEveryStudentScreenAndExits() throws Exception {
		// student 6 transfers a ticket to student 1, whose next login counts it as new
		login("13800000006");
		// Student 6 asks for the dynamic password, which the stub keeps so that lastSms can hand
		// it to the transfer as the SMS would.
		client.getValidCode("13800000006", DictParam.MMS_TRANS);
		assertTrue(client.transferTicket("13800000001", "张三", 1, "123456",
				LaundryServerStub.lastSms("13800000006")).isSuccess());
		// Logging student 1 in again is what makes the transfer count as new in the login data the
		// main screen reads.
		login("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.btn_myself_info, R.id.btn_buy, R.id.btn_transfer, R.id.btn_query,
				R.id.btn_report_and_drawback, R.id.btn_feedback };
		List<Class<? extends Activity>> screens = Arrays.asList(MyselfInfoActivity.class, BuyActivity.class,
				TransferActivity.class, QueryActivity.class, ReportErrorActivity.class, ComplainsActivity.class);
		// Buttons and screens pair up by index, so both arrays must stay in the same order.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
			// Only the transfer button's intent carries the flag for tickets received since the
			// last login.
			if (buttons[i] == R.id.btn_transfer) {
				assertTrue(next.getBooleanExtra("EXTRA_NEW_TRANSFERED_IN", false));
			}
			// Building each started screen from its intent proves it sets up with that intent and
			// the current session.
			Robolectric.buildActivity(screens.get(i), next).setup(); // the screen opens
		}
		main.findViewById(R.id.btn_exit).performClick();
		// Exit asks first; idling the looper after the positive button lets the click's handling
		// run before the check that the main screen finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void queryShowsConsumptionByMonthAndRangeAndTheMachinesOfABuilding() throws Exception {
		// Starting from the student's 20 tickets, the wash leaves 19 and the drying leaves 17.5,
		// the balance the second row shows.
		charge(10010001, DictParam.EXP_WASH, 1.0);
		charge(10010003, DictParam.EXP_DRYING, 1.5);
		// The order is marked paid on the stub so that it becomes a money record; all three
		// records fall in the current month.
		assertTrue(LaundryServerStub.orderPaid((Integer) client.buyOrder(2, 50, 0, 1, 0, null, null).second)); // a card top-up
		QueryActivity q = Robolectric.buildActivity(QueryActivity.class).setup().get();
		ListView consume = q.findViewById(R.id.lv_consume);
		View query = q.findViewById(R.id.btn_query_consume);
		// Calendar months count from zero, hence the plus one for the month field.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		set(q, R.id.et_month, String.valueOf(month));
		query.performClick();
		// The adapter fills when the background query answers; rows 0 to 2 are then the wash, the
		// drying and the top-up, in the order they were made.
		assertTrue(waitUntil(() -> consume.getAdapter().getCount() == 3));
		assertEquals("洗涤", cell(consume, 0, R.id.tv_item));
		assertEquals("1.5", cell(consume, 1, R.id.tv_outgoing));
		assertEquals("17.5", cell(consume, 1, R.id.tv_remaining));
		View topUp = rebound(consume, 1, 2); // a money record shows no ticket balance, in a reused row too
		assertEquals("充值", text(topUp, R.id.tv_item));
		assertEquals("50.0", text(topUp, R.id.tv_money));
		assertEquals("", text(topUp, R.id.tv_remaining));
		set(q, R.id.et_month, String.valueOf(month % 12 + 1)); // a month without records empties the list
		// The next month, wrapping December to January: month 12 gives 12 % 12 + 1 = 1, and month
		// 5 gives 6; no record was made in that month.
		query.performClick();
		assertTrue(waitUntil(() -> consume.getAdapter().getCount() == 0));
		set(q, R.id.et_month, "13");
		// A month of 13 is out of range and is refused with the period toast.
		query.performClick();
		assertEquals("请选择正确的查询时段", ShadowToast.getTextOfLatestToast());

		// Switches to the date-range mode; the toasts are reset so the next assert sees a new
		// toast, not the one left by the month check.
		q.findViewById(R.id.rb_by_anytime).performClick();
		ShadowToast.reset();
		query.performClick(); // no dates picked yet
		assertEquals("请选择正确的查询时段", ShadowToast.getTextOfLatestToast());
		pickToday(q.findViewById(R.id.tv_start));
		pickToday(q.findViewById(R.id.tv_end));
		// A range from today to today covers all three records again.
		query.performClick();
		assertTrue(waitUntil(() -> consume.getAdapter().getCount() == 3));
		assertEquals("烘干", cell(consume, 1, R.id.tv_item));

		// machines: project 东校区, building 东区2号楼; then 西校区, whose only building replaces the old ones
		Spinner project = q.findViewById(R.id.sp_project);
		Spinner building = q.findViewById(R.id.sp_dormitory);
		ListView machines = q.findViewById(R.id.lv_table);
		// The first project's buildings load by themselves once the screen opens, and there are
		// two of them.
		assertTrue(waitUntil(() -> building.getCount() == 2));
		// Index 1 picks the second building, whose second machine shows as faulty.
		building.setSelection(1);
		q.findViewById(R.id.btn_query_machine).performClick();
		assertTrue(waitUntil(() -> machines.getAdapter().getCount() == 2));
		assertEquals("10020002", cell(machines, 1, R.id.tv_machine_no));
		assertEquals("故障", cell(machines, 1, R.id.tv_status));
		// Changing the project reloads the buildings; the wait also needs the screen's selected
		// index back at 0, so an index of 1 kept from the old list would fail here.
		project.setSelection(1);
		assertTrue(waitUntil(() -> building.getCount() == 1 && q.selectedDormitoryIndex == 0));
		q.findViewById(R.id.btn_query_machine).performClick();
		// The other project's single building holds one machine.
		assertTrue(waitUntil(() -> machines.getAdapter().getCount() == 1));
		assertEquals("20030001", cell(machines, 0, R.id.tv_machine_no));
		assertEquals("西区7号楼一层", cell(machines, 0, R.id.tv_machine_location));
	}

	@Test
	public void complaintIsRefusedWithoutDateOrTextThenSentAndListed() throws Exception {
		ComplainsActivity c = Robolectric.buildActivity(ComplainsActivity.class).setup().get();
		View submit = c.findViewById(R.id.btn_commit_complain);
		set(c, R.id.et_error_desc, "洗衣房地面积水");
		// A description alone is refused, because the consumption time must be chosen first.
		submit.performClick();
		assertEquals("请指定消费时间", ShadowToast.getTextOfLatestToast());
		pickToday(c.findViewById(R.id.tv_consume_time));
		set(c, R.id.et_error_desc, " ");
		// The toast count, not its text, shows that the blank description was refused, and the
		// server then still holds no complaint.
		int toasts = ShadowToast.shownToastCount();
		submit.performClick(); // its message is one of the code's hidden (blank) strings
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertHeld(0, () -> list(client.getUserComplains()));

		((Spinner) c.findViewById(R.id.sp_complain_type)).setSelection(1); // 清洁
		// Idling lets the spinner's new selection reach the activity's listener before the next
		// submit.
		shadowOf(Looper.getMainLooper()).idle();
		set(c, R.id.et_error_desc, "洗衣房地面积水");
		submit.performClick();
		assertHeld(1, () -> list(client.getUserComplains()));
		assertTrue(waitUntil(() -> c.descInput.getText().length() == 0)); // the form clears
		// a second one, with the type the spinner still shows
		pickToday(c.findViewById(R.id.tv_consume_time));
		set(c, R.id.et_error_desc, "烘干机不热");
		submit.performClick();
		assertHeld(2, () -> list(client.getUserComplains()));
		// Both complaints carry the clean type, so the spinner's earlier choice is still the one
		// sent after the form clears.
		for (Object o : list(client.getUserComplains())) {
			assertEquals(DictParam.COMP_CLEAN, ((ComplainData) o).getType().intValue());
		}

		// The first complaint is taken from the student's list and changed in place;
		// handleComplain, called as the administrator, stores its feedback.
		ComplainData reply = (ComplainData) list(client.getUserComplains()).get(0);
		login("13800000002"); // an administrator replies to the first
		reply.setFeedback("已安排保洁");
		assertTrue(client.handleComplain(reply).isSuccess());
		// Back to the student, so the new screen lists that student's complaints.
		login("13800000001");

		ComplainsActivity again = Robolectric.buildActivity(ComplainsActivity.class).setup().get();
		ListView rows = again.findViewById(R.id.lv_complains);
		assertTrue(waitUntil(() -> rows.getAdapter().getCount() == 2));
		assertEquals("清洁", cell(rows, 0, R.id.tv_type));
		assertEquals("洗衣房地面积水", cell(rows, 0, R.id.tv_desc));
		assertEquals("已安排保洁", cell(rows, 0, R.id.tv_comment));
		// A complaint with no reply shows the standard acknowledgment in place of feedback.
		assertEquals("您的投诉建议我们已经收到，我们会尽快处理，谢谢！", cell(rows, 1, R.id.tv_comment));
	}

	@Test
	public void faultReportsWithTickedRecordsAndWithACardRefundAreSentAndListed() throws Exception {
		// Only the first charge's id is kept: it is the record ticked later, and the report must
		// name exactly that record.
		int first = charge(10010001, DictParam.EXP_WASH, 1.0);
		charge(10010001, DictParam.EXP_DEHY, 0.5);
		charge(10010002, DictParam.EXP_WASH, 1.0); // another machine's record: not listed
		ReportErrorActivity r = Robolectric.buildActivity(ReportErrorActivity.class).setup().get();
		View report = r.findViewById(R.id.btn_report);
		set(r, R.id.et_machine_no, "10010001");
		set(r, R.id.et_error_desc, "洗到一半停机");
		View queryConsume = r.findViewById(R.id.btn_query_consume);
		report.performClick();
		// Reporting needs a consumption time, and querying the records without one gives a toast
		// of its own.
		assertEquals("请指定消费时间", ShadowToast.getTextOfLatestToast());
		queryConsume.performClick();
		assertEquals("请选择消费时间", ShadowToast.getTextOfLatestToast());

		pickToday(r.findViewById(R.id.tv_consume_time));
		queryConsume.performClick();
		ListView consume = r.findViewById(R.id.lv_consume);
		assertTrue(waitUntil(() -> consume.getAdapter().getCount() == 2)); // this machine's records of the day
		set(r, R.id.et_machine_no, "10020001"); // none there today: no record of the other machine stays
		queryConsume.performClick();
		assertTrue(waitUntil(() -> consume.getAdapter().getCount() == 0));
		set(r, R.id.et_machine_no, "10010001");
		queryConsume.performClick();
		assertTrue(waitUntil(() -> consume.getAdapter().getCount() == 2));
		shadowOf(consume).populateItems();
		// Ticking row 0 marks the first record, the wash, for refund.
		consume.getChildAt(0).findViewById(R.id.cb_drawback).performClick();
		View reused = consume.getAdapter().getView(1, consume.getChildAt(0), consume); // the ticked row's view
		assertFalse(((CheckBox) reused.findViewById(R.id.cb_drawback)).isChecked()); // the tick stays with its record
		set(r, R.id.et_error_desc, "");
		report.performClick();
		assertEquals("请填写故障描述", ShadowToast.getTextOfLatestToast());
		// Refused reports never reach the server, so none is held yet.
		assertHeld(0, () -> list(client.getUserRepairs()));
		set(r, R.id.et_error_desc, "洗到一半停机");
		report.performClick();
		assertHeld(1, () -> list(client.getUserRepairs()));
		RepairData ticked = (RepairData) list(client.getUserRepairs()).get(0);
		// The report carries only the ticked record's id and no card refund, so it has the mobile
		// type.
		assertEquals(Arrays.asList(first), ticked.getExpendIds());
		assertEquals(DictParam.REPAIR_MOBILE, ticked.getType().intValue());

		// The card option swaps the record list for the amount and account fields.
		r.findViewById(R.id.cb_swipe_card).performClick();
		assertEquals(View.VISIBLE, r.findViewById(R.id.ll_drawback_money).getVisibility());
		assertEquals(View.GONE, r.findViewById(R.id.ll_drawback_consume_list).getVisibility());
		pickToday(r.findViewById(R.id.tv_consume_time));
		set(r, R.id.et_machine_no, "10020001");
		set(r, R.id.et_error_desc, "刷卡后不启动");
		report.performClick();
		assertEquals("请填写退款金额", ShadowToast.getTextOfLatestToast());
		set(r, R.id.et_drawback_money, ".");
		set(r, R.id.et_alipay_account, "zhangsan@example.com");
		// A lone dot is not empty but is not a number either, so it gets the validity toast and
		// nothing is sent.
		report.performClick();
		assertEquals("请输入有效的退款金额", ShadowToast.getTextOfLatestToast());
		assertHeld(1, () -> list(client.getUserRepairs()));
		set(r, R.id.et_drawback_money, "4");
		report.performClick();
		assertHeld(2, () -> list(client.getUserRepairs()));
		RepairData card = (RepairData) list(client.getUserRepairs()).get(1);
		assertEquals(DictParam.REPAIR_CARD, card.getType().intValue());
		assertEquals(4.0, card.getMoney(), 0);
		assertEquals("zhangsan@example.com", card.getAlipay());
		assertTrue(card.getExpendIds() == null || card.getExpendIds().isEmpty()); // not the first report's ticks

		login("13800000004"); // the worker repairs the first and refunds it
		// Only the id and the handle state are sent; repair and refund are separate calls, with
		// the repair first.
		RepairData progress = new RepairData();
		progress.setId(ticked.getId());
		progress.setHandle(DictParam.REP_SUCCESS);
		assertTrue(client.handleRepair(progress).isSuccess());
		progress.setHandle(DictParam.REF_SUCCESS);
		assertTrue(client.handleRefund(progress).isSuccess());
		login("13800000001");

		ReportErrorActivity again = Robolectric.buildActivity(ReportErrorActivity.class).setup().get();
		ListView rows = again.findViewById(R.id.lv_err_reports);
		assertTrue(waitUntil(() -> rows.getAdapter().getCount() == 2));
		assertEquals("10010001", cell(rows, 0, R.id.tv_machine_no));
		// Row 0 is the ticked report, which now shows both states; row 1 is the card report, still
		// open.
		assertEquals("成功修复", cell(rows, 0, R.id.tv_handle_progress));
		assertEquals("退款成功", cell(rows, 0, R.id.tv_drawback));
		assertEquals("刷卡后不启动", cell(rows, 1, R.id.tv_report));
		View open = rebound(rows, 0, 1); // the open report shows no state, in a reused row too
		assertEquals("", text(open, R.id.tv_handle_progress));
		assertEquals("", text(open, R.id.tv_drawback));
	}
}
