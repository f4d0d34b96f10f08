/*
 * Exercises the clerk (SecretaryActivity), admin (AdminActivity) and maintenance
 * (MaintenanceActivity) screens against a server restarted before each test. Data is set up by
 * calling ActionClient directly under whichever account login last set, so login must come before
 * each client call and each screen build, and switching accounts mid-test changes who later screen
 * actions act as. The helpers find views, pick today's date, read laid-out rows and wait for list
 * counts. await retries waitUntil three times and reports the latest toast if the answer never
 * shows.
 */
package com.eg.laundry.activity;

import static com.eg.laundry.LaundryTestRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.ComplainData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.LeaveData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.RepairData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Issue 10: the clerk, admin and maintenance screens against the server stand-in. */
@RunWith(LaundryTestRunner.class)
public class StaffScreensTest {
	/**
	 * These phones are accounts the fresh server provides in the roles named here; login uses the
	 * password 123456 for all of them.
	 */
	static final String STUDENT = "13800000001", ADMIN = "13800000002", WORKER = "13800000004", CLERK = "13800000005";
	/**
	 * today is mutable: a test that adds a day to it changes what every later pickToday in that
	 * test picks.
	 */
	final Calendar today = Calendar.getInstance();
	final ActionClient client = ActionClient.getInstance();

	@Before
	public void setUp() throws Exception {
		LaundryTestRunner.freshServer();
	}

	/** Logs in as LoginTaskListener does: captcha text, newLogin, the session's login data, the stored account. */
	void login(String phone) {
		// The captcha argument is whatever getValidPic returns, and result.second is taken as
		// LoginData without checking whether the login succeeded.
		Pair result = client.newLogin(phone, "123456", client.getValidPic(), "1");
		AccountSession.getInstance().setLoginData((LoginData) result.second);
		// The phone and password are also saved to AccountStore, so the stored account matches the
		// session's login data.
		AccountStore.saveUserNo(RuntimeEnvironment.getApplication(), phone);
		AccountStore.savePassword(RuntimeEnvironment.getApplication(), "123456");
	}

	/** Waits (up to 30 s, for a loaded machine) for the server's answer to show; the latest toast tells why when it does not. */
	static void await(BooleanSupplier shown) throws InterruptedException {
		// Chaining three waitUntil calls triples the wait without changing waitUntil; the || stops
		// at the first one that succeeds.
		assertTrue(ShadowToast.getTextOfLatestToast(), waitUntil(shown) || waitUntil(shown) || waitUntil(shown));
	}

	static <T extends View> T view(Activity a, int id) {
		// The generic return lets callers assign to any View subtype without a cast; a wrong type
		// fails with ClassCastException at the assignment.
		return a.findViewById(id);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the date view and picks today in the date dialog it opens. */
	void pickToday(View dateView) {
		dateView.performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar's month is zero-based, which is what DatePickerDialog.updateDate takes, so no
		// adjustment is needed.
		dialog.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the date-set handling before the caller reads or submits the date.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row shown at position in the list, once the list has been laid out. */
	static View row(ListView list, int position) {
		// Idling for 100 ms lets the list lay out its rows; getChildAt takes a child index, so the
		// position is offset by the first visible one, e.g. position 3 with row 1 first visible is
		// child 2, and an unlaid row gives null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static boolean counts(ListView list, int n) {
		// A list with no adapter yet counts as not matching, so await keeps waiting instead of
		// failing on null.
		return list.getAdapter() != null && list.getAdapter().getCount() == n;
	}

	/**
	 * Reports are found by wash id; a missing one throws AssertionError naming the id, and a list
	 * of another type fails on the cast.
	 */
	static RepairData repair(List<?> repairs, int washId) {
		for (Object r : repairs) {
			if (((RepairData) r).getWashId() == washId) return (RepairData) r;
		}
		throw new AssertionError("no repair for " + washId);
	}

	@Test
	public void clerkFindsMembersCopiesReportsListsAndApprovesLeave() throws Exception {
		login(WORKER); // two leave applications, as the maintenance screen sends them
		// Added through the client under the worker's account, so the clerk screen later lists
		// them as the worker's applications.
		client.addLeave(today, 1, "婚礼");
		client.addLeave(today, 3, "发烧");
		login(CLERK);
		SecretaryActivity a = Robolectric.buildActivity(SecretaryActivity.class).setup().get();
		ListView members = view(a, R.id.lv_member);

		type(a, R.id.et_userno, STUDENT);
		view(a, R.id.btn_search).performClick();
		await(() -> counts(members, 1));
		assertEquals("张三", text(row(members, 0), R.id.tv_username));
		assertEquals("东校区", text(row(members, 0), R.id.tv_project));
		type(a, R.id.et_userno, "");
		type(a, R.id.et_username, "李四");
		view(a, R.id.btn_search).performClick();
		// The second search is by name with the number cleared, and the wait checks the row's
		// member number, because the earlier one-row result would already satisfy the count.
		await(() -> counts(members, 1) && text(row(members, 0), R.id.tv_memberno).equals("13800000006"));

		// long-press a field, pick the popup's copy item: the field's text is on the clipboard
		row(members, 0).findViewById(R.id.tv_username).performLongClick();
		// The copy menu is the application's latest popup window, whose content is a ListView;
		// clicking its first item copies the pressed field.
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.performItemClick(null, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("李四", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// a card-paid fault report for the member, with a refund
		view(a, R.id.cb_swipe_card).performClick();
		// Checking the card box shows the refund fields that are filled in below.
		assertEquals(View.VISIBLE, view(a, R.id.ll_drawback_money).getVisibility());
		pickToday(view(a, R.id.tv_consume_time));
		type(a, R.id.et_member_no, STUDENT);
		type(a, R.id.et_machine_no, "10010002");
		type(a, R.id.et_error_desc, "不脱水");
		type(a, R.id.et_drawback_money, "4");
		type(a, R.id.et_alipay_account, "zs@example.com");
		view(a, R.id.btn_commit_report).performClick();
		// The cleared member field marks that the screen has handled the server's acceptance of
		// the report.
		await(() -> ((EditText) view(a, R.id.et_member_no)).getText().length() == 0);
		// The report is read back through getSysRepairs with both arguments null and picked out by
		// its machine number.
		RepairData sent = repair((List<?>) client.getSysRepairs(null, null).second, 10010002);
		assertEquals(STUDENT, sent.getPhone());
		assertEquals("不脱水", sent.getDescribes());
		// With the card box checked, the stored report has type 2 and carries the refund amount
		// and account.
		assertEquals(2, (int) sent.getType());
		assertEquals(4.0, sent.getMoney(), 0.001);
		assertEquals("zs@example.com", sent.getAlipay());

		// reports by month (this one, then one without reports), then by date range
		ListView reports = view(a, R.id.lv_err_reports);
		view(a, R.id.rb_by_month).performClick();
		// The month field is one-based, so Calendar's zero-based month gets 1 added; March has
		// MONTH 2 and types 3.
		type(a, R.id.et_month, String.valueOf(today.get(Calendar.MONTH) + 1));
		view(a, R.id.btn_query_report).performClick();
		await(() -> counts(reports, 1));
		assertEquals(STUDENT, text(row(reports, 0), R.id.tv_member_no));
		// (MONTH + 6) % 12 + 1 is always 1 to 12 and six months away from today; from MONTH 2 it
		// gives 8 % 12 + 1 = 9, a month with no reports, since all were filed today.
		type(a, R.id.et_month, String.valueOf((today.get(Calendar.MONTH) + 6) % 12 + 1));
		view(a, R.id.btn_query_report).performClick();
		await(() -> counts(reports, 0));
		login(WORKER); // parts are ordered for it, and the student reports another machine
		// REP_BUYPART marks the report as waiting for parts, which the clerk list then shows as
		// its progress text.
		sent.setHandle(DictParam.REP_BUYPART);
		assertTrue(client.handleRepair(sent).isSuccess());
		login(STUDENT);
		assertTrue(client.addRepairs(null, today, 10010001, "不出水", null, null, null).isSuccess());
		login(CLERK);
		view(a, R.id.rb_by_anytime).performClick();
		pickToday(view(a, R.id.tv_start));
		pickToday(view(a, R.id.tv_end));
		view(a, R.id.btn_query_report).performClick();
		// The range covers today only: the card-paid report and the student's new one.
		await(() -> counts(reports, 2));
		assertEquals("10010002", text(row(reports, 0), R.id.tv_machine_no));
		assertEquals("配件订购中", text(row(reports, 0), R.id.tv_handle_progress));
		assertEquals("", text(LaundryTestRunner.rebound(reports, 0, 1), R.id.tv_handle_progress)); // the new one has no state

		// approve the first leave, deny the other: each row goes once the server has it
		ListView leaves = view(a, R.id.lv_vacations);
		// The leave list fills when the screen starts, so its count is awaited without any query.
		await(() -> counts(leaves, 2));
		assertEquals("婚假", text(row(leaves, 0), R.id.tv_type));
		row(leaves, 0).findViewById(R.id.btn_approve).performClick();
		// Each answered leave leaves the list once the server has it, so the second application
		// moves up to row 0.
		await(() -> counts(leaves, 1));
		assertEquals("病假", text(row(leaves, 0), R.id.tv_type));
		row(leaves, 0).findViewById(R.id.btn_deny).performClick();
		await(() -> counts(leaves, 0));
		login(WORKER);
		List<?> mine = (List<?>) client.getMyLeaves().second;
		// Read back under the worker, in the order they were added: handle 1 for the approved
		// leave, 2 for the denied one.
		assertEquals(1, (int) ((LeaveData) mine.get(0)).getHandle());
		assertEquals(2, (int) ((LeaveData) mine.get(1)).getHandle());
	}

	@Test
	public void adminSeesRevenueRepliesToComplaintAndReadsRepairs() throws Exception {
		login(STUDENT); // a paid ticket order, a wash, a complaint and a fault report, as the student screens send them
		// buyOrder's second value is the new order id; orderPaid must return true for it, and that
		// order is the 8.0 revenue checked below.
		assertTrue(LaundryServerStub.orderPaid((Integer) client.buyOrder(1, 8.0, 2, 0, 0, null, null).second));
		client.addExpend(10010001, 2, 1.0, 0, 0, 0, null, null);
		client.addComplain(today, 3, "洗衣房太脏");
		client.addRepairs(null, today, 10010001, "门打不开", null, null, null);
		login(ADMIN);
		AdminActivity a = Robolectric.buildActivity(AdminActivity.class).setup().get();

		Spinner projects = view(a, R.id.sp_project);
		// An adapter plus selectedIndex 0 means the project list has arrived and the first project
		// is selected.
		await(() -> projects.getAdapter() != null && a.selectedIndex == 0);
		assertEquals("东校区", projects.getSelectedItem());
		pickToday(view(a, R.id.tv_start));
		// Adding a day before picking the end makes the range today to tomorrow, which the screen
		// accepts and which holds today's order, wash and report.
		today.add(Calendar.DATE, 1);
		pickToday(view(a, R.id.tv_end));
		view(a, R.id.btn_query).performClick();
		// Waiting for the wash total means the query's answer has arrived before the revenue and
		// report totals are read.
		await(() -> text(a.getWindow().getDecorView(), R.id.tv_total_washes).equals("1"));
		assertEquals("8.0", text(a.getWindow().getDecorView(), R.id.tv_total_revenue));
		assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_total_reports));

		ListView complains = view(a, R.id.lv_complains);
		assertEquals("洗衣房太脏", text(row(complains, 0), R.id.tv_content));
		row(complains, 0).findViewById(R.id.btn_reply).performClick();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("已安排保洁");
		input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A replied complaint leaves the list once the server has the reply.
		await(() -> counts(complains, 0));
		assertEquals("投诉回复信息提交成功", ShadowToast.getTextOfLatestToast());

		ListView repairs = view(a, R.id.lv_reports);
		// The repair list is checked directly, without await, since it already holds the student's
		// report by now.
		assertTrue(counts(repairs, 1));
		assertEquals("门打不开", text(row(repairs, 0), R.id.tv_report));
		assertEquals("10010001", text(row(repairs, 0), R.id.tv_machine_no));

		login(STUDENT);
		assertEquals("已安排保洁", ((ComplainData) ((List<?>) client.getUserComplains().second).get(0)).getFeedback());
	}

	@Test
	public void workerAppliesForLeaveHandlesRefundsAndSetsRepairProgress() throws Exception {
		login(STUDENT); // an app-paid wash reported with its record, two card-paid reports with refunds
		client.addExpend(10010001, 2, 1.0, 0, 0, 0, null, null);
		// The wash's record id is read back so the first report can name it, making it app-paid;
		// the other two carry a 4.0 refund and an account, as card-paid reports do.
		ExpendData wash = (ExpendData) ((List<?>) client.getUserExpend(null, null).second).get(0);
		client.addRepairs(null, today, 10010001, "没洗干净", Arrays.asList(wash.getId()), null, null);
		client.addRepairs(null, today, 10010002, "刷卡后不启动", null, 4.0, "zs@example.com");
		client.addRepairs(null, today, 10020001, "刷卡后漏水", null, 4.0, "zs@example.com");
		login(WORKER);
		MaintenanceActivity a = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the lists load after 2 s

		pickToday(view(a, R.id.tv_time));
		((Spinner) view(a, R.id.sp_vacation_type)).setSelection(2);
		type(a, R.id.et_vacation_desc, "感冒");
		view(a, R.id.btn_ask_vacation).performClick();
		ListView leaves = view(a, R.id.lv_vacations);
		await(() -> counts(leaves, 1));
		assertEquals("请假申请提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("病假", text(row(leaves, 0), R.id.tv_type));
		assertEquals("未处理", text(row(leaves, 0), R.id.tv_handle_progress));

		// confirm the app-paid refund and the first card refund, reject the second
		ListView refunds = view(a, R.id.lv_drawbacks);
		// Three refunds wait: the app-paid one first, then the two card-paid ones.
		await(() -> counts(refunds, 3));
		assertEquals("手机消费", text(row(refunds, 0), R.id.tv_consume_type));
		row(refunds, 0).findViewById(R.id.btn_confirm).performClick();
		await(() -> counts(refunds, 2));
		assertEquals("刷卡消费", text(row(refunds, 0), R.id.tv_consume_type));
		row(refunds, 0).findViewById(R.id.btn_confirm).performClick();
		await(() -> counts(refunds, 1));
		row(refunds, 0).findViewById(R.id.btn_reject).performClick();
		await(() -> counts(refunds, 0));

		// a repaired report leaves the list, one waiting for parts stays
		ListView reports = view(a, R.id.lv_reports);
		assertTrue(counts(reports, 3));
		for (int position : new int[] {1, 2}) { // 成功修复, 配件订购中
			// The first row's view is kept in first, and its spinner and button are used from it.
			View first = row(reports, 0);
			((Spinner) first.findViewById(R.id.sp_handle_process)).setSelection(position);
			// Calling row again idles the looper so the spinner's new selection is handled before
			// the upload.
			row(reports, 0);
			// The count is 2 after both passes, since the repaired report leaves and the one set
			// to parts stays, so the reset ensures only a fresh toast shows the second upload was
			// answered.
			ShadowToast.reset();
			first.findViewById(R.id.btn_upload).performClick();
			await(() -> counts(reports, 2) && "维修进度提交成功".equals(ShadowToast.getTextOfLatestToast()));
		}
		// After both passes row 0 is the report left waiting for parts.
		assertEquals("10010002", text(row(reports, 0), R.id.tv_machine_no));

		login(STUDENT);
		List<?> mine = (List<?>) client.getUserRepairs().second;
		assertEquals(3, (int) repair(mine, 10010001).getRefHandle()); // confirmed: the ticket comes back
		assertEquals(5, (int) repair(mine, 10010002).getRefHandle()); // confirmed card refund: to be transferred
		assertEquals(4, (int) repair(mine, 10020001).getRefHandle()); // rejected
		// Spinner positions 1 and 2 are stored as handles 2 and 3.
		assertEquals(2, (int) repair(mine, 10010001).getHandle());
		assertEquals(3, (int) repair(mine, 10010002).getHandle());
		// The session's ticket count comes from the login data set by the last login.
		assertEquals(20.0, AccountSession.getInstance().getUserTickets(), 0.001);
	}

	@Test
	public void staffFormsRefuseIncompleteInput() throws Exception {
		login(CLERK);
		SecretaryActivity s = Robolectric.buildActivity(SecretaryActivity.class).setup().get();
		// Searching with both the number and the name empty is refused before any query task
		// exists.
		view(s, R.id.btn_search).performClick();
		assertEquals("请输入成员号或者成员名字", ShadowToast.getTextOfLatestToast());
		assertNull(s.memberQueryTask);
		type(s, R.id.et_member_no, STUDENT);
		type(s, R.id.et_machine_no, "10010001");
		type(s, R.id.et_error_desc, "不转");
		view(s, R.id.btn_commit_report).performClick();
		assertEquals("请选择消费时间", ShadowToast.getTextOfLatestToast());
		pickToday(view(s, R.id.tv_consume_time));
		view(s, R.id.cb_swipe_card).performClick();
		view(s, R.id.btn_commit_report).performClick();
		assertEquals("请填写退款金额", ShadowToast.getTextOfLatestToast());
		type(s, R.id.et_drawback_money, "4");
		type(s, R.id.et_alipay_account, "zs@example.com");
		// The trailing space makes the machine number invalid, so it is checked as typed, without
		// trimming.
		type(s, R.id.et_machine_no, "10010001 ");
		view(s, R.id.btn_commit_report).performClick();
		assertEquals("请输入有效的机器号", ShadowToast.getTextOfLatestToast());
		type(s, R.id.et_machine_no, "10010001");
		// A lone dot is refused as an amount, separately from the empty amount refused above.
		type(s, R.id.et_drawback_money, ".");
		view(s, R.id.btn_commit_report).performClick();
		assertEquals("请输入有效的退款金额", ShadowToast.getTextOfLatestToast());
		// None of the refused reports created drawbackTask.
		assertNull(s.drawbackTask);

		login(ADMIN);
		AdminActivity a = Robolectric.buildActivity(AdminActivity.class).setup().get();
		await(() -> a.selectedIndex == 0);
		pickToday(view(a, R.id.tv_end));
		today.add(Calendar.DATE, 1);
		pickToday(view(a, R.id.tv_start)); // the end before the start
		view(a, R.id.btn_query).performClick();
		// With the end a day before the start, the query is refused and queryTask stays null.
		assertEquals("结束时间应该至少比开始时间大1天", ShadowToast.getTextOfLatestToast());
		assertNull(a.queryTask);

		login(WORKER);
		MaintenanceActivity m = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
		// A description alone is not enough: a leave without a chosen date is refused.
		type(m, R.id.et_vacation_desc, "感冒");
		view(m, R.id.btn_ask_vacation).performClick();
		assertEquals("请选择请假时间", ShadowToast.getTextOfLatestToast());
	}
}
