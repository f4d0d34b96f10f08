/*
 * Tests registration on RegisterActivity and RegisterPagesActivity against a freshly started
 * server, using the typing, birthday and screen helpers from AccountScreensTest. filledIn fills
 * every field except the project and the SMS code, so each test chooses a project, asks for a
 * code, reads the code the server recorded through LaundryServerStub.lastSms and types it in.
 * assertRegistered then logs into the server as the new phone and checks the stored profile. The
 * failing cases check the toast and that no task was created or that the screen stays open.
 */
package com.eg.laundry.activity;

import static com.eg.laundry.activity.AccountScreensTest.loginScreen;
import static com.eg.laundry.activity.AccountScreensTest.onServer;
import static com.eg.laundry.activity.AccountScreensTest.pickBirthday;
import static com.eg.laundry.activity.AccountScreensTest.started;
import static com.eg.laundry.activity.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.UserData;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Issue 7: registration with the SMS code, on the register screen and on the two-page screen. */
@RunWith(LaundryTestRunner.class)
public class RegistrationTest {

	@Before
	public void fresh() throws Exception {
		LaundryTestRunner.freshServer();
	}

	/** The register screen with its fields filled in for phone, the project list loaded. */
	private static RegisterActivity filledIn(String phone) throws Exception {
		// The test waits until the project spinner has an adapter, which arrives with the project
		// list, so later setSelection calls do not act on an empty spinner.
		RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		Spinner projects = (Spinner) screen.findViewById(R.id.sp_project);
		assertTrue(LaundryTestRunner.waitUntil(() -> projects.getAdapter() != null));
		type(screen, R.id.et_userno, phone);
		type(screen, R.id.et_password, "654321");
		type(screen, R.id.et_pwd_again, "654321");
		type(screen, R.id.et_username, "王五");
		// assertRegistered expects the birthday picked here to reach the server with the year
		// 2001.
		pickBirthday(screen.findViewById(R.id.ll_birthday));
		type(screen, R.id.et_year, "2020");
		type(screen, R.id.et_hobby, "篮球");
		return screen;
	}

	private static void assertRegistered(String phone, int college) {
		// onServer logs in with the password typed in filledIn, so the stored password is checked
		// along with the profile.
		UserData user = onServer(phone, "654321").getUser();
		assertEquals("王五", user.getName());
		assertEquals("男", user.getSex());
		assertEquals(college, user.getCollege().intValue());
		assertEquals(2020, user.getInschool().intValue());
		assertEquals(2001, user.getBirthday().get(Calendar.YEAR));
		assertEquals("篮球", user.getHobby());
		// Two tickets are the free ones the register-ok screen announces; the delta absorbs
		// floating-point error.
		assertEquals(2.0, user.getTickets(), 0.001);
	}

	@Test
	public void newUserRegistersWithTheSmsCodeAndSeesTheFreeTickets() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.tv_register_right_now).performClick();
		// started returns the intent the login screen launched, which must name RegisterActivity.
		Intent next = started(login);
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		RegisterActivity screen = filledIn("13900000009");
		((Spinner) screen.findViewById(R.id.sp_project)).setSelection(2); // row 0 is "nothing selected": 西校区
		screen.findViewById(R.id.tv_get_auth_code).performClick();
		// The wait needs both the recorded code and the visible countdown tip, so the screen has
		// handled the server's answer before the code is typed.
		assertTrue(LaundryTestRunner.waitUntil(() -> LaundryServerStub.lastSms("13900000009") != null
				&& screen.findViewById(R.id.ll_auth_code_countdown_tip).getVisibility() == View.VISIBLE));
		type(screen, R.id.et_auth_code, LaundryServerStub.lastSms("13900000009"));
		screen.findViewById(R.id.btn_register).performClick();

		// The register-ok screen is built from the exact intent RegisterActivity started, so
		// whatever it carries reaches that screen as in the app.
		next = started(screen);
		assertTrue(screen.isFinishing());
		RegisterOkActivity ok = Robolectric.buildActivity(RegisterOkActivity.class, next).setup().get();
		assertTrue(((TextView) ok.findViewById(R.id.tv_register_tip)).getText().toString().contains("2张免费洗衣券"));
		// Spinner position 2 is stored as college 2.
		assertRegistered("13900000009", 2);
		ok.findViewById(R.id.btn_login).performClick();
		assertTrue(ok.isFinishing());
		login = loginScreen(); // back at login: the new member number is filled in
		assertEquals("13900000009", ((TextView) login.findViewById(R.id.et_userno)).getText().toString());
	}

	@Test
	public void missingFieldsAWrongSmsCodeAndATakenPhoneAreRefusedWithAMessage() throws Exception {
		RegisterActivity screen = filledIn("13900000009");
		screen.findViewById(R.id.btn_register).performClick(); // no project chosen: a (blank) toast
		// Only the count is checked, because the toast for a missing project has blank text.
		assertEquals(1, ShadowToast.shownToastCount());
		// A mismatched confirmation together with a chosen project makes the password check the
		// only cause of the next toast.
		type(screen, R.id.et_pwd_again, "654320");
		((Spinner) screen.findViewById(R.id.sp_project)).setSelection(1);
		screen.findViewById(R.id.btn_register).performClick();
		assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		// registerTask stays null, showing the fields are validated before any request is made.
		assertNull(screen.registerTask); // nothing sent

		type(screen, R.id.et_pwd_again, "654321");
		screen.findViewById(R.id.tv_get_auth_code).performClick();
		assertTrue(LaundryTestRunner.waitUntil(() -> LaundryServerStub.lastSms("13900000009") != null));
		// The wrong code is chosen to differ from whatever the server sent: 000000, or 111111 when
		// 000000 is the real code.
		type(screen, R.id.et_auth_code, "000000".equals(LaundryServerStub.lastSms("13900000009")) ? "111111" : "000000");
		screen.findViewById(R.id.btn_register).performClick();
		// The latest toast is passed as the assertion message, so a failure shows what was shown
		// instead.
		assertTrue(ShadowToast.getTextOfLatestToast(), LaundryTestRunner.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(screen.isFinishing());

		// This phone already has an account on the fresh server, so asking for a code is refused.
		RegisterActivity taken = filledIn("13800000001");
		taken.findViewById(R.id.tv_get_auth_code).performClick();
		assertTrue(LaundryTestRunner.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(View.VISIBLE, taken.findViewById(R.id.tv_get_auth_code).getVisibility()); // no countdown
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // nor the loading dialog

		LaundryServerStub.stop(); // no answer at all: the loading dialog goes too
		taken.findViewById(R.id.tv_get_auth_code).performClick();
		// The loading dialog is open while the call is pending; the wait then sees it closed once
		// the remote-failure toast appears.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(LaundryTestRunner.waitUntil(() -> taken.getString(R.string.remote_call_failed).equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void twoPageRegistrationStartedByIntentRegistersWithTheSmsCode() throws Exception {
		// An empty intent is enough to start the two-page screen.
		RegisterPagesActivity screen = Robolectric.buildActivity(RegisterPagesActivity.class, new Intent()).setup().get();
		Spinner projects = (Spinner) screen.findViewById(R.id.sp_project);
		assertTrue(LaundryTestRunner.waitUntil(() -> projects.getAdapter() != null));
		type(screen, R.id.et_userno, "13900000008");
		type(screen, R.id.et_password, "654321");
		type(screen, R.id.et_pwd_again, "654321");
		type(screen, R.id.et_username, "王五");
		pickBirthday(screen.findViewById(R.id.ll_birthday));
		projects.setSelection(1);
		type(screen, R.id.et_year, "2020");
		type(screen, R.id.et_hobby, "篮球");
		screen.findViewById(R.id.tv_get_auth_code).performClick();
		assertTrue(LaundryTestRunner.waitUntil(() -> LaundryServerStub.lastSms("13900000008") != null));
		type(screen, R.id.et_auth_code, LaundryServerStub.lastSms("13900000008"));
		screen.findViewById(R.id.btn_register).performClick();

		assertEquals(RegisterOkActivity.class.getName(), started(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// Here spinner position 1 is stored as college 2, while the register screen needed
		// position 2 for the same college.
		assertRegistered("13900000008", 2);
	}
}
