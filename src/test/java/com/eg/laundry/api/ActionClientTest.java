/*
 * Calls the server through ActionClient directly, with no screen, against a stub that is restarted
 * before each test. Logging in needs the captcha picture fetched first, so that the stub can
 * supply its text. The session then lives in a cookie. An expired answer goes once to the static
 * retry listener, which setUp and tearDown clear so that no test inherits another's.
 */
package com.eg.laundry.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.action.client.results.TransData;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Issue 5: the app's server calls through ActionClient and the cookie-keeping Hessian factory. */
@RunWith(LaundryTestRunner.class)
public class ActionClientTest {

	/**
	 * The two users the stub creates, who share one password.
	 */
	private static final String STUDENT = "13800000001", OTHER = "13800000006", PASSWORD = "123456";

	private final ActionClient client = ActionClient.getInstance();

	@Before
	public void setUp() throws Exception {
		LaundryTestRunner.freshServer(); // a new server: the client's old cookie names no session
		ActionClient.setListener(null);
	}

	@After
	public void tearDown() {
		ActionClient.setListener(null);
	}

	/** Reads the captcha picture's text, then logs in as LoginActivity sends it (op 11, op 2). */
	private Pair login(String phone, String password) {
		client.getValidPic();
		return client.newLogin(phone, password, LaundryServerStub.lastCaptcha(), "1.0");
	}

	private LoginData loginOk(String phone) {
		Pair pair = login(phone, PASSWORD);
		// The server's desc becomes the failure message, so a refused login says why it was
		// refused.
		assertTrue(((BaseData) pair.first).getDesc(), ((BaseData) pair.first).isSuccess());
		return (LoginData) pair.second;
	}

	@Test
	public void loginReturnsTheStudentsLoginData() {
		LoginData data = loginOk(STUDENT);
		assertEquals(STUDENT, data.getUser().getPhone());
		assertEquals("张三", data.getUser().getName());
		assertEquals(DictParam.UTYPE_USER, data.getUser().getType().intValue());
		assertEquals(20.0, data.getUser().getTickets(), 0.001);
		assertEquals(4.0, data.getPrice(), 0.001);
		assertNotNull(data.getMachines().get(10010001));
	}

	@Test
	public void wrongCaptchaOrPasswordIsRefusedWithADesc() {
		client.getValidPic();
		// A captcha that cannot match is refused, and so is the right captcha with a wrong
		// password.
		assertRefused(client.newLogin(STUDENT, PASSWORD, "####", "1.0"));
		assertRefused(login(STUDENT, "654321"));
	}

	private static void assertRefused(Pair pair) {
		BaseData first = (BaseData) pair.first;
		assertFalse(first.isSuccess());
		// A refusal must explain itself and must carry no login data.
		assertFalse(first.getDesc() == null || first.getDesc().isEmpty());
		assertNull(pair.second);
	}

	/** The session lives in the cookie: no user before login (expired), the user after it. */
	@Test
	public void theCookieKeepsTheSession() {
		BaseData before = (BaseData) client.getUserTrans().first;
		// With no login, the new server knows no session and answers expired.
		assertTrue(before.isExpired() && !before.isSuccess());
		loginOk(STUDENT);
		Pair after = client.getUserTrans();
		assertTrue(((BaseData) after.first).isSuccess());
		assertTrue(((List<?>) after.second).isEmpty());
	}

	/** An expired answer asks the RetryCallback once; after its re-login the call is sent again. */
	@Test
	public void expiredCallIsSentAgainAfterRelogin() {
		int[] asked = { 0 };
		// The listener counts its calls; this re-login uses a wrong password, so the call still
		// comes back expired and the listener is asked only once.
		ActionClient.setListener(() -> { asked[0]++; return client.relogin(STUDENT, "654321"); });
		assertTrue(((BaseData) client.getUserComplains().first).isExpired()); // re-login refused: still expired
		assertEquals(1, asked[0]);

		ActionClient.setListener(() -> { asked[0]++; return client.relogin(STUDENT, PASSWORD); });
		assertTrue(((BaseData) client.getUserComplains().first).isSuccess());
		// The re-login's session stays, so a further call needs no retry and the count stays at 2.
		assertTrue(((BaseData) client.getUserTrans().first).isSuccess()); // the same session: not asked again
		assertEquals(2, asked[0]);
	}

	@Test
	public void transferAndChargedWashChangeTheBalancesOfTheNextLogin() {
		loginOk(STUDENT);
		assertTrue(client.getValidCode(STUDENT, DictParam.MMS_TRANS).isSuccess());
		String code = LaundryServerStub.lastSms(STUDENT); // the dynamic password as the SMS delivers it
		assertTrue(client.transferTicket(OTHER, "李四", 2.5, PASSWORD, code).isSuccess());
		// a wash on machine 10010001 charged one ticket, as AddExpendTask sends it
		assertTrue(client.addExpend(10010001, DictParam.EXP_WASH, 1.0, 0, 0, 0, null, null).isSuccess());

		// 20 tickets less the 2.5 sent and the 1.0 charged leaves 16.5; the other user's 7.5 means
		// a start of 5 plus the 2.5 received.
		assertEquals(16.5, loginOk(STUDENT).getUser().getTickets(), 0.001);
		LoginData other = loginOk(OTHER);
		assertEquals(7.5, other.getUser().getTickets(), 0.001);
		// The receiver's login data reports one transfer in, and its history's first entry names
		// the sender's phone.
		assertEquals(1, other.getTransfer().intValue());
		List<?> in = (List<?>) client.getUserTrans().second;
		assertEquals(STUDENT, ((TransData) in.get(0)).getPhone());
	}
}
