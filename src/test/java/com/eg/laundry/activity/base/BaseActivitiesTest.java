/*
 * Checks the behaviour every screen shares: a header that is either shown with a title or hidden,
 * one content view in the frame, and a question before a home screen closes. It also checks the
 * silent re-login when the server forgets the session, and the upgrade offer and its download.
 * Each test restarts the stub server, and screens that need a user get one through session, which
 * logs in and fills AccountSession. Asynchronous work is awaited by polling, by idling the main
 * looper, or by settle, which relies on AsyncTask's serial executor running tasks in order.
 */
package com.eg.laundry.activity.base;

import static com.eg.laundry.LaundryTestRunner.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.AccountSession;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.activity.*;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.image.AccountStore;
import com.eg.laundry.stub.server.LaundryServerStub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 3: the base activities (frame, header, finish confirmation, re-login, version check). */
@RunWith(LaundryTestRunner.class)
public class BaseActivitiesTest {

	@Before
	public void setUp() throws Exception {
		// Each test gets a new stub server, so no session or version set by an earlier test
		// remains.
		LaundryTestRunner.freshServer();
	}

	/** Logs in as LoginTaskListener does, for screens opened directly. */
	private static void session(String phone) {
		ActionClient client = ActionClient.getInstance();
		client.getValidPic();
		Pair pair = client.newLogin(phone, "123456", LaundryServerStub.lastCaptcha(), "1.0");
		assertTrue(((BaseData) pair.first).isSuccess());
		AccountSession.getInstance().setLoginData((LoginData) pair.second);
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static String header(Activity a) {
		View header = a.findViewById(R.id.ll_header);
		// Null means the header is hidden, while an empty string means it is shown without a
		// title, as the registration screen expects.
		return header.getVisibility() == View.VISIBLE ? ((TextView) a.findViewById(R.id.tv_header_title)).getText().toString() : null;
	}

	private static AlertDialog dialogAfter(Runnable action) {
		// Clearing first makes a null result mean the action opened no dialog, rather than
		// returning one left by earlier code.
		ShadowAlertDialog.reset();
		action.run();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the server calls already started answer: a task queued after them on the same serial executor. */
	private static void settle() throws InterruptedException {
		// The no-op task's onPostExecute runs on the main thread only after it and every task
		// queued before it are done, so done turning true marks them all answered.
		AtomicBoolean done = new AtomicBoolean();
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... none) {
				return null;
			}

			protected void onPostExecute(Void none) {
				done.set(true);
			}
		}.execute();
		assertTrue(waitUntil(done::get));
	}

	/** The installer the upgrade download starts, half a second after its last byte. */
	private static Intent installer(Activity screen) throws InterruptedException {
		// Each poll moves the main looper on by 500 ms so the delayed start can fire, then peeks,
		// without consuming it, for a started activity.
		assertTrue(waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return shadowOf(screen).peekNextStartedActivity() != null;
		}));
		Intent install = shadowOf(screen).getNextStartedActivity();
		// The intent must carry the package-archive type, which is what sends it to the installer.
		assertEquals("application/vnd.android.package-archive", install.getType());
		return install;
	}

	@Test
	public void everyScreenOpensWithHeaderAndContent() throws Exception {
		// screen, header title (null: none shown), user to log in first
		Object[][] screens = { { LoginActivity.class, "会员登录", null }, { RegisterActivity.class, "", null },
				{ RegisterOkActivity.class, null, null }, { GradeActivity.class, null, null },
				{ MainActivity.class, null, "13800000001" }, { MyselfInfoActivity.class, "个人信息", null },
				{ BuyActivity.class, "购买", null }, { BuyTicketsActivity.class, "购买洗衣券", null },
				{ BuyCardActivity.class, "洗衣卡充值", null }, { BuyDetergentActivity.class, "购买洗衣液", null },
				{ TransferActivity.class, "转账", null }, { QueryActivity.class, "查询", null },
				{ ReportErrorActivity.class, "报修与退款", null }, { ComplainsActivity.class, "投诉建议", null },
				{ AdminActivity.class, "管理", "13800000002" }, { MaintenanceActivity.class, "维保", "13800000004" },
				{ SecretaryActivity.class, null, "13800000005" } };
		for (Object[] s : screens) {
			// Some screens need a user of a given role before they open; that session stays for
			// the following rows until another one is set.
			if (s[2] != null) {
				session((String) s[2]);
			}
			Activity a = open((Class<Activity>) s[0]);
			String name = a.getClass().getSimpleName();
			// The class name labels each failure, so a mismatch says which screen broke.
			assertEquals(name, s[1], header(a));
			// The base frame puts each screen's layout into fl_content, so exactly one child is
			// expected.
			assertEquals(name, 1, ((ViewGroup) a.findViewById(R.id.fl_content)).getChildCount());
		}
		// the two-page registration: both pages on the pager, the first one shown
		RegisterPagesActivity pages = open(RegisterPagesActivity.class);
		assertEquals("蓝湾洗衣 -- 会员注册", pages.getTitle());
		assertEquals(2, ((ViewPager) pages.findViewById(R.id.vp_pages)).getAdapter().getCount());
		assertNotNull(pages.getFirstPage().getView());
	}

	@Test
	public void expiredSessionIsReloggedInOnceWithTheStoredCredentialsAndTheCallSentAgain() throws Exception {
		// the clerk logs in through the login screen, remembering the password
		LoginActivity login = open(LoginActivity.class);
		// The login screen fetches the captcha by itself; waiting for it makes sure the typed code
		// is the current one.
		assertTrue(waitUntil(() -> LaundryServerStub.lastCaptcha() != null));
		((EditText) login.findViewById(R.id.et_userno)).setText("13800000005");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		((EditText) login.findViewById(R.id.et_veri_code)).setText(LaundryServerStub.lastCaptcha());
		((CheckBox) login.findViewById(R.id.cb_remember_pwd)).setChecked(true);
		// The ticked remember box makes the login store the password, which the re-login below
		// depends on.
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(SecretaryActivity.class.getName(), next.getComponent().getClassName());
		// the stored credentials read back on the next login screen
		LoginActivity again = open(LoginActivity.class);
		assertEquals("13800000005", ((EditText) again.findViewById(R.id.et_userno)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());

		SecretaryActivity clerk = Robolectric.buildActivity(SecretaryActivity.class, next).setup().get();
		ListView members = clerk.findViewById(R.id.lv_member);
		// the server restarts: the session cookie is unknown and the search answers expired
		LaundryTestRunner.freshServer();
		((EditText) clerk.findViewById(R.id.et_userno)).setText("13800000001");
		// One member is found only if the stored credentials log in again and the search is sent a
		// second time.
		clerk.findViewById(R.id.btn_search).performClick();
		assertTrue(waitUntil(() -> members.getAdapter().getCount() == 1));

		// a stored password the server no longer takes: no re-login, the call is not sent again
		AccountStore.savePassword(clerk, "654321");
		// After another restart the wrong stored password makes the re-login fail, so the search
		// ends with no members listed.
		LaundryTestRunner.freshServer();
		clerk.findViewById(R.id.btn_search).performClick();
		assertTrue(waitUntil(() -> members.getAdapter().getCount() == 0));
	}

	@Test
	public void versionCheckOffersTheUpgradeOnlyForANewerVersion() throws Exception {
		session("13800000001");
		ShadowAlertDialog.reset();
		open(LoginActivity.class);
		open(BuyActivity.class);
		// Both screens check the version when they open, and settle waits for those checks before
		// looking for a dialog.
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the server's 1.0 is the app's version

		// The stub reads this property when it is created, so it is set just around freshServer
		// and cleared in finally, leaving later servers on their default version.
		System.setProperty("laundry.stub.version", "1.1");
		try {
			LaundryTestRunner.freshServer();
		} finally {
			System.clearProperty("laundry.stub.version");
		}
		session("13800000001");
		BuyActivity buy = open(BuyActivity.class);
		settle();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("最新版本: 1.1"));
		// upgrading downloads the package with its progress, then hands it to the installer
		press(offer, DialogInterface.BUTTON_POSITIVE);
		// The installer's data points at the downloaded file, which must not be empty.
		assertTrue(new File(installer(buy).getData().getPath()).length() > 0);

		// the login screen offers it too; declining postpones the reminder
		ShadowAlertDialog.reset();
		open(LoginActivity.class);
		settle();
		// The negative button declines, and the second login screen right after must show no
		// offer.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		open(LoginActivity.class);
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theUpgradeIsInstalledOnceAndWholeWithOrWithoutItsLength() throws Exception {
		// All the bytes are zero; only the length of the downloaded file is checked.
		byte[] upgrade = new byte[40000]; // many reads
		HttpServer soft = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		soft.createContext("/", exchange -> { // a "chunked" package is sent without its length
			// For the built-in HttpServer a length of 0 means a chunked reply, so the client sees
			// no content length; the other path announces exactly 40000 bytes.
			exchange.sendResponseHeaders(200, exchange.getRequestURI().getPath().contains("chunked") ? 0 : upgrade.length);
			exchange.getResponseBody().write(upgrade);
			exchange.close();
		});
		soft.start();
		try {
			for (String name : new String[] { "sized.apk", "chunked.apk" }) {
				System.setProperty("laundry.stub.version", "1.1");
				// The stub takes its download link from this property, which points the upgrade at
				// the local server under the given name.
				System.setProperty("laundry.stub.version.url", "http://127.0.0.1:" + soft.getAddress().getPort() + "/" + name);
				try {
					LaundryTestRunner.freshServer();
				} finally {
					System.clearProperty("laundry.stub.version");
					System.clearProperty("laundry.stub.version.url");
				}
				session("13800000001");
				ShadowAlertDialog.reset();
				BuyActivity buy = open(BuyActivity.class);
				settle();
				press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
				// The installed file must hold every byte, whether or not the length was sent.
				assertEquals(name, upgrade.length, new File(installer(buy).getData().getPath()).length());
				// One more second of looper time gives any second delayed start the chance to
				// fire, and none may appear.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				assertNull(name, shadowOf(buy).getNextStartedActivity()); // once
			}
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			soft.stop(0);
		}
	}

	@Test
	public void backAsksBeforeClosingAHomeScreenAndClosesOtherScreensAtOnce() throws Exception {
		session("13800000005");
		SecretaryActivity clerk = open(SecretaryActivity.class);
		// A home screen asks before closing on back: declining keeps it open, and confirming
		// finishes it.
		AlertDialog ask = dialogAfter(clerk::onBackPressed);
		assertEquals("你确认要退出应用程序吗？", shadowOf(ask).getMessage().toString());
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(clerk.isFinishing());
		press(dialogAfter(clerk::onBackPressed), DialogInterface.BUTTON_POSITIVE);
		assertTrue(clerk.isFinishing());

		session("13800000002");
		AdminActivity admin = open(AdminActivity.class);
		// The header's back button on a home screen asks as well.
		press(dialogAfter(() -> admin.findViewById(R.id.btn_back).performClick()), DialogInterface.BUTTON_POSITIVE);
		assertTrue(admin.isFinishing());

		GradeActivity grade = open(GradeActivity.class);
		// Other screens close at once with no dialog, whether by the back key or by the header's
		// back button.
		assertNull(dialogAfter(grade::onBackPressed));
		assertTrue(grade.isFinishing());
		BuyActivity buy = open(BuyActivity.class);
		assertNull(dialogAfter(() -> buy.findViewById(R.id.btn_back).performClick()));
		assertTrue(buy.isFinishing());
	}
}
