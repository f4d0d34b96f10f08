/*
 * Tests the buy screens reached from BuyActivity's menu grid: tickets, a card top-up and
 * detergent. Each test starts a fresh LaundryServerStub and a logged-in student holding 20
 * tickets. Pressing buy records an order and then stops at the failure toast. Payment is therefore
 * simulated, either by marking order 1 paid on the server or by feeding payment result strings to
 * the tickets screen's handler. The checks cover the prices shown, the orders recorded, refused
 * input and the session balance.
 */
package com.eg.laundry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eg.action.client.results.BaseData;
import com.eg.action.client.results.DictParam;
import com.eg.action.client.results.ExpendData;
import com.eg.action.client.results.LoginData;
import com.eg.action.client.results.Pair;
import com.eg.laundry.AccountSession;
import com.eg.laundry.LaundryTestRunner;
import com.eg.laundry.api.ActionClient;
import com.eg.laundry.stub.server.LaundryServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 8: buying tickets, a card top-up and detergent, and the payment answer. */
@RunWith(LaundryTestRunner.class)
public class BuyScreensTest {

	/**
	 * Compared with the latest toast to detect the stop after the order call.
	 */
	private static final String FAILED = "服务器调用失败，请稍后再试"; // R.string.remote_call_failed

	@Before
	public void loginStudent() throws Exception {
		LaundryTestRunner.freshServer();
		ActionClient client = ActionClient.getInstance();
		client.getValidPic(); // the captcha picture; the student reads its text off the screen
		Pair pair = client.newLogin("13800000001", "123456", LaundryServerStub.lastCaptcha(), "1.0");
		assertTrue(((BaseData) pair.first).isSuccess());
		AccountSession.getInstance().setLoginData((LoginData) pair.second); // as LoginTaskListener does
	}

	/** Opens Buy, taps its menu button at position, and starts the screen it opens. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T openFromBuy(int position) throws Exception {
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
		GridView grid = (GridView) buy.findViewById(R.id.gv_buy_menu);
		// Takes the cell's view straight from the adapter and clicks its button, so the grid need
		// not be laid out.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.btn_buy_what).performClick();
		Intent next = shadowOf(buy).getNextStartedActivity();
		// The started component decides T, so callers must assign the result to the matching
		// screen type.
		Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
		// Building with the intent carries over any extras the menu added.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static void clickBuyAndExpectSigningFailure(Activity screen) throws Exception {
		screen.findViewById(R.id.btn_buy).performClick();
		// the order call answers, then the blank RSA key makes signing fail: no payment is asked
		assertTrue(LaundryTestRunner.waitUntil(() -> FAILED.equals(ShadowToast.getTextOfLatestToast())));
	}

	/** The server's only order (id 1 on a fresh seed) is unpaid; its payment notice records it. */
	@SuppressWarnings("unchecked")
	private static ExpendData payOnServer(int type) {
		// orderPaid both checks that order 1 exists unpaid and records its payment, so the expend
		// list below holds exactly one row.
		assertTrue("order recorded and unpaid", LaundryServerStub.orderPaid(1));
		List<ExpendData> rows = (List<ExpendData>) ActionClient.getInstance().getUserExpend(null, null).second;
		assertEquals(1, rows.size());
		assertEquals(type, rows.get(0).getType().intValue());
		return rows.get(0);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void ticketsAreOrderedButNotCreditedWhileUnpaid() throws Exception {
		BuyTicketsActivity screen = openFromBuy(0);
		screen.findViewById(R.id.rl_thirty_tickets).performClick();
		// Thirty tickets cost 120.0, which is 4.0 per ticket.
		assertEquals("120.0", text(screen, R.id.tv_need_pay));
		clickBuyAndExpectSigningFailure(screen);
		// The session keeps its 20 tickets because no payment answer has arrived.
		assertEquals(20.0, AccountSession.getInstance().getUserTickets(), 0.001);
		assertFalse(screen.isFinishing());

		ExpendData row = payOnServer(DictParam.EXP_BUY);
		assertEquals(30.0, row.getTicket(), 0.001);
		assertEquals(120.0, row.getMoney(), 0.001);
		// 50 is the seeded 20 plus the 30 bought.
		assertEquals(50.0, row.getBalance(), 0.001); // 20 until the payment notice
	}

	@Test
	public void cardTopUpIsOrderedAtTheAddressFromTheServer() throws Exception {
		BuyCardActivity screen = openFromBuy(1);
		Spinner spinner = (Spinner) screen.findViewById(R.id.sp_recharge_address);
		assertTrue(LaundryTestRunner.waitUntil(() -> spinner.getAdapter() != null));
		assertEquals(1, spinner.getAdapter().getCount()); // college 1's address only
		assertEquals("东区学生服务中心", spinner.getSelectedItem());
		// Tapping the custom-amount row lets a sum be typed; 35 shows as 35.0 to pay.
		screen.findViewById(R.id.ll_rechar_how_much).performClick();
		((EditText) screen.findViewById(R.id.et_recharge_how_much)).setText("35");
		assertEquals("35.0", text(screen, R.id.tv_need_pay));
		clickBuyAndExpectSigningFailure(screen);

		assertEquals(35.0, payOnServer(DictParam.EXP_CARD).getMoney(), 0.001);
	}

	@Test
	public void detergentIsOrderedForDormitoryAndRoomAndTheDormitoryIsRemembered() throws Exception {
		BuyDetergentActivity screen = openFromBuy(3);
		((EditText) screen.findViewById(R.id.et_quantity)).setText("2");
		// Two units show 39.8, so one unit costs 19.9.
		assertEquals("39.8", text(screen, R.id.tv_need_pay));
		TextView dormitory = (TextView) screen.findViewById(R.id.actv_dormitory);
		dormitory.setText("东区1号楼");
		// Focusing the dormitory first makes the next requestFocus a real change of focus.
		dormitory.requestFocus();
		((EditText) screen.findViewById(R.id.et_room_number)).setText("302");
		screen.findViewById(R.id.et_room_number).requestFocus(); // leaving the field stores the dormitory
		clickBuyAndExpectSigningFailure(screen);

		assertEquals(39.8, payOnServer(DictParam.EXP_LAUNDRY).getMoney(), 0.001);
		BuyDetergentActivity again = Robolectric.buildActivity(BuyDetergentActivity.class).setup().get();
		// A new screen offers the stored dormitory as its first suggestion.
		assertEquals("东区1号楼", again.dormitoryInput.getAdapter().getItem(0));
	}

	@Test
	public void emptyOrClearedAmountsAreRefusedAndNothingIsOrdered() throws Exception {
		BuyTicketsActivity tickets = openFromBuy(0);
		EditText count = (EditText) tickets.findViewById(R.id.et_buy_ticket_count);
		tickets.findViewById(R.id.ll_any_tickets).performClick(); // custom count, still empty
		tickets.findViewById(R.id.btn_buy).performClick();
		count.setText("5");
		count.setText(""); // cleared: the price must not keep the 5 tickets
		// The price drops to 0.0 rather than staying at 20.0 for the five tickets typed before.
		assertEquals("0.0", text(tickets, R.id.tv_need_pay));
		tickets.findViewById(R.id.btn_buy).performClick();

		BuyCardActivity card = openFromBuy(1);
		assertTrue(LaundryTestRunner.waitUntil(() -> card.addressList != null)); // no call left in flight
		card.findViewById(R.id.ll_rechar_how_much).performClick();
		EditText yuan = (EditText) card.findViewById(R.id.et_recharge_how_much);
		yuan.setText("35");
		yuan.setText(""); // cleared
		card.findViewById(R.id.btn_buy).performClick();

		BuyDetergentActivity detergent = openFromBuy(3);
		detergent.findViewById(R.id.btn_buy).performClick(); // no quantity
		((EditText) detergent.findViewById(R.id.et_quantity)).setText("1");
		((TextView) detergent.findViewById(R.id.actv_dormitory)).setText("东区1号楼");
		detergent.findViewById(R.id.btn_buy).performClick(); // no room

		// The five refusals are the empty ticket count twice, the cleared card sum, the missing
		// detergent quantity and the missing room.
		assertEquals(5, ShadowToast.shownToastCount()); // each refusal tells the user
		// false means no order 1 was ever recorded.
		assertFalse("nothing ordered", LaundryServerStub.orderPaid(1));
	}

	@Test
	public void paidAnswerCreditsTheTicketsBoughtAndUnpaidAnswerDoesNot() throws Exception {
		BuyTicketsActivity screen = openFromBuy(0);
		screen.findViewById(R.id.rl_thirty_tickets).performClick();
		clickBuyAndExpectSigningFailure(screen);
		// Choosing ten tickets after ordering thirty must not change what a paid answer credits.
		screen.findViewById(R.id.rl_ten_tickets).performClick(); // changed after ordering 30

		// A cancel status shows its memo as a toast and credits nothing.
		screen.payHandler.handleMessage(answer("resultStatus={6001};memo={用户中途取消};result={}"));
		assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
		assertEquals(20.0, AccountSession.getInstance().getUserTickets(), 0.001);
		assertFalse(screen.isFinishing());

		// Status 9000 credits the 30 tickets ordered, not the 10 now selected: 20 plus 30 gives
		// 50, and the screen closes.
		screen.payHandler.handleMessage(answer("resultStatus={9000};memo={};result={}"));
		assertEquals(50.0, AccountSession.getInstance().getUserTickets(), 0.001);
		assertTrue(screen.isFinishing());
	}

	private static Message answer(String sdkResult) {
		Message msg = Message.obtain();
		// payHandler receives the result string in obj under what 1, the code this test sends for
		// every payment answer.
		msg.what = 1;
		msg.obj = sdkResult;
		return msg;
	}
}
