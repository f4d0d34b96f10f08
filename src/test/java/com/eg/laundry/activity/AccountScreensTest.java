/*
 * Drives the login, own-info, grade and ticket-transfer screens against LaundryServerStub, which
 * is reseeded before each test. Helpers type into fields and tap buttons as a user would, and
 * waitUntil polls for toasts, started intents or finished tasks. onServer logs in through the same
 * ActionClient the app uses, so a test can read back what the server stored after a screen saved
 * it. The seeded members log in with password 123456.
 */
package com.eg.laundry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.UserData;
import com.eg.laundry.AccountSession;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: login, own info, grades and ticket transfer, through the screens (registration: RegistrationTest). */
@RunWith(LaundryTestRunner.class)
public class AccountScreensTest {

	@Before
	public void fresh() throws Exception {
		// freshServer waits for tasks left over from the previous test before reseeding, so
		// balances and edit counts start from the seed.
		LaundryTestRunner.freshServer();
	}

	/** What the server now holds for phone: logs in beside the app, as that member would. */
	static LoginData onServer(String phone, String password) {
		ActionClient client = ActionClient.getInstance();
		// Fetching the picture first makes the server issue a captcha, which lastCaptcha then
		// reads for the login.
		client.getValidPic();
		Pair pair = client.newLogin(phone, password, LaundryServerStub.lastCaptcha(), "1.0");
		// On failure the assertion message is the server's description; pair.second is read only
		// after a success.
		assertTrue(((BaseData) pair.first).getDesc(), ((BaseData) pair.first).isSuccess());
		return (LoginData) pair.second;
	}

	/** Logs phone in as LoginTaskListener does, for the screens past login. */
	private static void loginAs(String phone) {
		AccountSession.getInstance().setLoginData(onServer(phone, "123456"));
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static Intent started(Activity screen) throws Exception {
		// A one-element array lets the lambda keep the intent it found. getNextStartedActivity
		// removes the intent it returns, so the first non-null one is kept rather than asked for
		// again.
		Intent[] next = new Intent[1];
		assertTrue(LaundryTestRunner.waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
		return next[0];
	}

	/** Picks a birthday with the date picker the birthday row opens. */
	static void pickBirthday(View row) {
		row.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so this picks 6 May 2001.
		picker.updateDate(2001, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static LoginActivity loginScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Waits for both startup answers, so typing does not race them and lastCaptcha matches the
		// picture on screen.
		assertTrue(LaundryTestRunner.waitUntil(() -> login.verifyCodeImage.getDrawable() != null
				&& login.systemTipView.getText().length() > 0));
		return login;
	}

	private static void submitLogin(LoginActivity login, String phone, String password, String captcha) {
		type(login, R.id.et_userno, phone);
		type(login, R.id.et_password, password);
		type(login, R.id.et_veri_code, captcha);
		login.findViewById(R.id.btn_login).performClick();
	}

	@Test
	public void eachUserTypeLogsInWithTheCaptchaAndLandsOnItsScreen() throws Exception {
		// Indexed by user type minus one; types 2 and 3 both land on AdminActivity.
		Class<?>[] screens = {MainActivity.class, AdminActivity.class, AdminActivity.class,
				MaintenanceActivity.class, SecretaryActivity.class};
		for (int type = 1; type <= 5; type++) {
			LoginActivity login = loginScreen();
			// Phones ending in 1 to 5 carry user types 1 to 5 in the seed, as the session check
			// below confirms.
			submitLogin(login, "1380000000" + type, "123456", LaundryServerStub.lastCaptcha());
			assertEquals(screens[type - 1].getName(), started(login).getComponent().getClassName());
			// A new login screen is built on each pass because a successful login finishes the old
			// one.
			assertTrue(login.isFinishing());
			assertEquals(type, AccountSession.getInstance().getUserType());
		}
	}

	@Test
	public void emptyFieldsAndAWrongCaptchaOrPasswordAreRefusedWithAMessage() throws Exception {
		LoginActivity login = loginScreen();
		String captcha = LaundryServerStub.lastCaptcha();
		submitLogin(login, "13800000001", "", captcha);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		submitLogin(login, "13800000001", "123456", "");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// An empty password or captcha is refused on the device before any login task is created.
		assertNull(login.loginTask); // nothing sent

		Object picture = login.verifyCodeImage.getDrawable();
		// Picks AAAA unless that is the real captcha, so the guess is always wrong.
		submitLogin(login, "13800000001", "123456", captcha.equals("AAAA") ? "BBBB" : "AAAA");
		assertTrue(LaundryTestRunner.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		// Compared by reference: a wrong captcha must load a new picture.
		assertTrue(LaundryTestRunner.waitUntil(() -> login.verifyCodeImage.getDrawable() != picture)); // a new captcha
		submitLogin(login, "13800000001", "wrong!", LaundryServerStub.lastCaptcha());
		assertTrue(LaundryTestRunner.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void ownInfoIsEditedAndARestrictedFieldOnlyOnce() throws Exception {
		loginAs("13800000001");
		MyselfInfoActivity screen = Robolectric.buildActivity(MyselfInfoActivity.class).setup().get();
		Spinner projects = (Spinner) screen.findViewById(R.id.sp_project);
		// Waits until the project spinner has an adapter, so the selection below has items to
		// pick.
		assertTrue(LaundryTestRunner.waitUntil(() -> projects.getAdapter() != null));
		// The seeded member is male, so the matching radio button is checked on load.
		assertEquals(R.id.rb_male, ((android.widget.RadioGroup) screen.findViewById(R.id.rg_gender)).getCheckedRadioButtonId());
		assertTrue(screen.findViewById(R.id.et_year).isEnabled());
		type(screen, R.id.et_username, "张三丰");
		type(screen, R.id.et_hobby, "太极");
		type(screen, R.id.et_year, "1899");
		for (int tap = 1; tap <= 2; tap++) { // a year out of range is refused, the second time too
			screen.findViewById(R.id.btn_modify_or_save).performClick();
			// The toast count equals the tap number, so each refused tap raises exactly one toast.
			assertEquals(tap, ShadowToast.shownToastCount());
			assertEquals("请填写有效的入学年份", ShadowToast.getTextOfLatestToast());
		}
		assertNull(screen.modifyTask); // nothing sent
		type(screen, R.id.et_year, "2019");
		// Spinner position 1 is stored as college 2, as the read-back from the server shows.
		projects.setSelection(1);
		screen.findViewById(R.id.btn_modify_or_save).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), LaundryTestRunner.waitUntil(screen::isFinishing));
		UserData user = onServer("13800000001", "123456").getUser();
		assertEquals("张三丰", user.getName());
		assertEquals("太极", user.getHobby());
		assertEquals(2019, user.getInschool().intValue());
		assertEquals(2, user.getCollege().intValue());
		// An edit count of 1 records the single save, after which a new screen locks the year,
		// project and birthday.
		assertEquals(1, user.getEditCount().intValue());

		MyselfInfoActivity again = Robolectric.buildActivity(MyselfInfoActivity.class).setup().get();
		assertFalse(again.findViewById(R.id.et_year).isEnabled()); // used up
		assertFalse(again.findViewById(R.id.sp_project).isEnabled());
		assertFalse(again.findViewById(R.id.ll_birthday).isEnabled());

		// Waiting for colleges makes sure the screen's own load has finished before the server is
		// stopped.
		assertTrue(LaundryTestRunner.waitUntil(() -> again.colleges != null));
		LaundryServerStub.stop(); // a save with no answer takes its loading dialog down and stays
		again.findViewById(R.id.btn_modify_or_save).performClick();
		// Waits on the task's status rather than a toast, since the failure is checked through the
		// dialog and through the screen staying open.
		assertTrue(LaundryTestRunner.waitUntil(() -> again.modifyTask.getStatus() == AsyncTask.Status.FINISHED));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(again.isFinishing());
	}

	@Test
	public void gradesAreListedFromTheRegisterScreen() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.tv_grade_rule).performClick();
		// The grade screen is built from the intent that the register screen started, as the
		// system would do.
		Intent next = started(register);
		GradeActivity screen = Robolectric.buildActivity(GradeActivity.class, next).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lv_grade);
		// The seed holds three grades; row 1 is grade 2, shown with the values of its three
		// columns.
		assertTrue(LaundryTestRunner.waitUntil(() -> list.getAdapter().getCount() == 3));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2", ((TextView) row.findViewById(R.id.tv_grade)).getText().toString());
		assertEquals("200.0", ((TextView) row.findViewById(R.id.tv_sum_of_consumption)).getText().toString());
		assertEquals("0.95", ((TextView) row.findViewById(R.id.tv_discount)).getText().toString());
	}

	@Test
	public void ticketsAreTransferredWithTheDynamicPassword() throws Exception {
		// The sender starts with 20 tickets and the recipient with 5, as the balances checked
		// after the transfer show.
		loginAs("13800000001");
		TransferActivity screen = Robolectric.buildActivity(TransferActivity.class).setup().get();
		type(screen, R.id.et_userno, "13800000006");
		type(screen, R.id.et_username, "李四");
		type(screen, R.id.et_amount, "2.5");
		// The first tap validates the input and opens the password step; the second tap, made
		// after the SMS code arrives, performs the transfer.
		screen.findViewById(R.id.btn_transfer).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_transfer_password).getVisibility());
		assertFalse(screen.findViewById(R.id.et_amount).isEnabled());
		screen.findViewById(R.id.tv_to_get_dyna_password).performClick();
		// The dynamic password is read from the SMS that LaundryServerStub recorded for the
		// sender's phone.
		assertTrue(LaundryTestRunner.waitUntil(() -> LaundryServerStub.lastSms("13800000001") != null));
		type(screen, R.id.et_password, "123456");
		type(screen, R.id.et_dyna_password, LaundryServerStub.lastSms("13800000001"));
		screen.findViewById(R.id.btn_transfer).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast(), LaundryTestRunner.waitUntil(screen::isFinishing));
		// 20 minus 2.5 leaves 17.5, checked both in the session and on the server.
		assertEquals(17.5, AccountSession.getInstance().getUserTickets(), 0.001);
		assertEquals(17.5, onServer("13800000001", "123456").getUser().getTickets(), 0.001);

		loginAs("13800000006");
		assertEquals(7.5, AccountSession.getInstance().getUserTickets(), 0.001);
		// The recipient's login carries one unseen incoming transfer; opening the list with
		// EXTRA_NEW_TRANSFERED_IN marks it as seen.
		assertEquals(1, AccountSession.getInstance().getTransfer());
		Intent intent = new Intent().putExtra("EXTRA_NEW_TRANSFERED_IN", true);
		TransferActivity in = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
		ListView list = (ListView) in.findViewById(R.id.lv_transfer_list);
		assertTrue(LaundryTestRunner.waitUntil(() -> list.getAdapter().getCount() == 1));
		assertEquals(0, AccountSession.getInstance().getTransfer()); // seen
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((TextView) row.findViewById(R.id.tv_transfered_amount)).getText().toString().contains("2.5"));
	}

	@Test
	public void badTransferInputAndAWrongDynamicPasswordAreRefused() throws Exception {
		loginAs("13800000001");
		TransferActivity screen = Robolectric.buildActivity(TransferActivity.class).setup().get();
		View transfer = screen.findViewById(R.id.btn_transfer);
		// An empty target member number is the first check to fail.
		transfer.performClick();
		assertEquals("请填写转账目标会员号", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_userno, "13800000006");
		type(screen, R.id.et_username, "李四");
		// 2.25 is refused as an amount, while 2.5 was accepted in the previous test.
		type(screen, R.id.et_amount, "2.25");
		transfer.performClick();
		assertEquals("请输入有效的转账数量", ShadowToast.getTextOfLatestToast());
		// 20.5 exceeds the balance of 20, so the password row stays hidden.
		type(screen, R.id.et_amount, "20.5");
		transfer.performClick();
		assertEquals("你的余额不足，不能完成转账", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.ll_transfer_password).getVisibility());

		// 20 equals the balance and passes. The first tap opens the password step, and the second
		// fails on the empty user password before any task is created.
		type(screen, R.id.et_amount, "20");
		transfer.performClick();
		transfer.performClick();
		assertEquals("请输入用户密码", ShadowToast.getTextOfLatestToast());
		assertNull(screen.transferTask);
		screen.findViewById(R.id.tv_to_get_dyna_password).performClick();
		assertTrue(LaundryTestRunner.waitUntil(() -> LaundryServerStub.lastSms("13800000001") != null));
		type(screen, R.id.et_password, "123456");
		// Chooses a dynamic password that differs from the one sent.
		type(screen, R.id.et_dyna_password, "000000".equals(LaundryServerStub.lastSms("13800000001")) ? "111111" : "000000");
		transfer.performClick();
		assertTrue(LaundryTestRunner.waitUntil(() -> "动态密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(screen.isFinishing());
		// Both balances stay at their seeds, 20 and 5, after the refused transfer.
		assertEquals(20.0, AccountSession.getInstance().getUserTickets(), 0.001);
		assertEquals(5.0, onServer("13800000006", "123456").getUser().getTickets(), 0.001);
	}
}
