/*
 * Covers booking and paying at stadiums against a freshly seeded BackendServer: choosing court
 * slots, swimming tickets and cards, then paying by wallet, vouchers, Alipay or WeChat. setUp
 * replaces the server and logs in the first seeded account, so each test starts with that
 * account's wallet and vouchers untouched. Tests read the server's stored lists directly, both to
 * check orders and to change seeded data before a screen loads it. Amounts are compared as the
 * texts the screens show or parsed from them, with a 0.001 margin where rounding can differ.
 */
package com.syderix.sportunion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.ui.VoucherSelectActivity;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.module.stadium.swing.SwingDetailActivity;
import com.syderix.sportunion.module.stadium.ui.PayActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumBookingActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumDetailActivity;
import com.syderix.sportunion.module.stadium.ui.SwimBookActivity;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.widgets.TextItem;
import com.syderix.sportunion.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.syderix.sportunion.Flows.*;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging out first means login never meets a session left by another test.
        UserManager.getInstance().logout();
        Backend.login("13800000000", "123456");
    }







    private static String tomorrow() {
        // Tomorrow's local date as yyyy-MM-dd, the form the booking screen receives as booktime.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Books the first two free slots of tomorrow at the first recommended stadium. */
    private PayActivity bookTwoSlots(List<String> times) throws Exception {
        // Returns the opened pay screen and also appends each booked slot's start time to times,
        // for callers that want them.
        final StadiumBookingActivity b = chooseTwoSlots(0, 1);
        assertEquals(tomorrow(), b.getIntent().getStringExtra("booktime"));
        // Two slots are expected to cost 100.0 in all.
        assertEquals("100.0", ((TextView) b.findViewById(R.id.total_price)).getText().toString());
        b.findViewById(R.id.pay_btn).performClick();
        Backend.await(b::isFinishing);
        // The booking screen finishes and hands the price, as text, and one SubOrderBean per slot
        // to the pay screen.
        Intent pay = next(b, PayActivity.class);
        assertEquals("100.0", pay.getStringExtra("price"));
        @SuppressWarnings("unchecked")
        ArrayList<SubOrderBean> rows = (ArrayList<SubOrderBean>) pay.getSerializableExtra("list");
        assertEquals(2, rows.size());
        for (SubOrderBean row : rows) {
            times.add(row.getStart_time());
        }
        return open(PayActivity.class, pay);
    }



    private JsonObject serverOrder(String code) {
        // A linear search of the server's stored orders by order_code; a missing code fails the
        // test through the AssertionError below.
        for (JsonElement e : server.list("orders")) {
            if (e.getAsJsonObject().get("order_code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + code);
    }

    @Test
    public void bookTwoSlotsPayByWalletAndTheyShowBooked() throws Exception {
        List<String> times = new ArrayList<String>();
        final PayActivity p = bookTwoSlots(times);
        final TextView wallet = p.findViewById(R.id.WalletTipsTextView);
        Backend.await(() -> wallet.getText().toString().startsWith("钱包可用余额："));
        // Strips every character that is not a digit or a dot from the label, so a label ending in
        // 500.00 gives 500.0.
        double before = Double.parseDouble(wallet.getText().toString().replaceAll("[^0-9.]", ""));
        assertEquals(2, ((ListView) p.findViewById(R.id.listview)).getCount());
        String code = payByWallet(p);
        assertEquals(1, serverOrder(code).get("order_status").getAsInt());
        // The paid order has status 1, and the wallet drops by exactly the 100.0 the two slots
        // cost.
        assertEquals(before - 100, Double.parseDouble(PayActionsView.wallet(server, "1")), 0.001);

        StadiumDetailActivity d = detail(0);
        ListView days = tab(d, 0, 7);
        // Day position 1 is the day the slots were booked for, as the two booked cells counted
        // below show.
        days.performItemClick(days.getChildAt(1), 1, 1);
        StadiumBookingActivity again = open(StadiumBookingActivity.class, next(d, StadiumBookingActivity.class));
        int booked = 0;
        for (TextItem cell : grid(again)) {
            booked += "已预定".equals(cell.getText().toString()) ? 1 : 0;
        }
        assertEquals(2, booked);
    }

    @Test
    public void swimmingTicketsAddLessUpTo12() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SwimBookActivity.class);
        i.putExtra("sport_id", "3");
        i.putExtra("stadium_id", "106");
        i.putExtra("stadium", "滇池游泳馆");
        i.putExtra("booktime", tomorrow());
        final SwimBookActivity s = open(SwimBookActivity.class, i);
        final GridView slots = s.findViewById(R.id.gridView);
        // Waits for all 14 slots and for laid-out cells, since getChildAt sees only views that
        // have been laid out.
        Backend.await(() -> slots.getCount() == 14 && slots.getChildCount() > 0);
        s.findViewById(R.id.pay_btn).performClick();
        assertEquals("请至少一张票/卡预定！", ShadowToast.getTextOfLatestToast());
        // The refused tap must not start any screen.
        assertNull(shadowOf(s).getNextStartedActivity());
        slots.performItemClick(slots.getChildAt(1), 1, 1);
        // Thirteen taps: the count stops at 12, and the thirteenth shows the limit toast.
        for (int k = 0; k < 13; k++) {
            s.findViewById(R.id.add).performClick();
        }
        assertEquals("最多只能预定12张票", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.less).performClick();
        assertEquals("11", ((TextView) s.findViewById(R.id.tickets)).getText().toString());
        // 11 tickets at 25 each give 275.0.
        assertEquals("275.0", ((TextView) s.findViewById(R.id.total_price)).getText().toString());
        s.findViewById(R.id.pay_btn).performClick();
        PayActivity p = open(PayActivity.class, next(s, PayActivity.class));
        // The pay screen lists one row per ticket.
        assertEquals(11, ((ListView) p.findViewById(R.id.listview)).getCount());
        assertEquals("总计：275.0元", ((TextView) p.findViewById(R.id.price)).getText().toString());

        for (JsonElement st : server.list("stadiums")) {
            if ("106".equals(st.getAsJsonObject().get("id").getAsString())) {
                // Emptying stadium 106's site types in the server's live data changes what it
                // answers for the next day chosen.
                st.getAsJsonObject().add("siteTypes", new com.google.gson.JsonArray());
            }
        }
        GridView days = s.findViewById(R.id.calendarview).findViewById(R.id.gridview);
        days.performItemClick(days.getChildAt(3), 3, 3);
        // With no site types, the grid ends up with no cells.
        Backend.await(() -> slots.getChildCount() == 0);
    }

    @Test
    public void buyCardsFromStadiumDetails() throws Exception {
        for (JsonElement st : server.list("stadiums")) {
            // Every stadium's second product gets the price 99.9 before the detail screen loads
            // it.
            st.getAsJsonObject().getAsJsonArray("products").get(1).getAsJsonObject().addProperty("price", "99.9");
        }
        StadiumDetailActivity d = detail(1);
        ListView products = tab(d, 2, 2);
        products.performItemClick(products.getChildAt(1), 1, 1);
        final SwingDetailActivity c = open(SwingDetailActivity.class, next(d, SwingDetailActivity.class));
        // Three taps up and three down bring the count back to zero, which the pay tap then
        // refuses.
        for (int k = 0; k < 3; k++) {
            c.findViewById(R.id.addBtn).performClick();
        }
        for (int k = 0; k < 3; k++) {
            c.findViewById(R.id.lessBtn).performClick();
        }
        c.findViewById(R.id.pay_btn).performClick();
        assertEquals("请至少一张票/卡预定！", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.addBtn).performClick();
        c.findViewById(R.id.addBtn).performClick();
        assertEquals("2", ((TextView) c.findViewById(R.id.tickets)).getText().toString());
        c.findViewById(R.id.pay_btn).performClick();
        Backend.await(c::isFinishing);
        Intent pay = next(c, PayActivity.class);
        // Two cards at 99.9 give 199.8, compared as a number to allow for rounding.
        assertEquals(199.8, Double.parseDouble(pay.getStringExtra("price")), 0.001);
        // The card order exists on the server but is unpaid (status 0); its code travels as the
        // body extra.
        assertEquals(0, serverOrder(pay.getStringExtra("body")).get("order_status").getAsInt());
    }

    @Test
    public void tooSmallBalanceIsRefused() throws Exception {
        UserManager.getInstance().logout();
        // This account's wallet is expected to hold less than the order costs.
        Backend.login("13800000002", "123456");
        final PayActivity p = order(chooseTwoSlots(3, 2));
        final TextView wallet = p.findViewById(R.id.WalletTipsTextView);
        Backend.await(() -> wallet.getText().toString().startsWith("钱包可用余额："));
        // Type 0 is the wallet, as the refusal toast shows.
        choose(p, 0);
        p.findViewById(R.id.pay).performClick();
        assertEquals("钱包金额不足", ShadowToast.getTextOfLatestToast());
    }


    /** Waits for the pay screen's voucher line to read this, taps it and returns the picker's intent. */
    private static Intent pickVouchers(final PayActivity p, final String tips) throws Exception {
        Backend.await(() -> tips.equals(((TextView) p.findViewById(R.id.VoucherTipsTextView)).getText().toString()));
        p.findViewById(R.id.VoucherLinearLayout).performClick();
        // The voucher line opens the picker for a result; Robolectric records that intent rather
        // than starting the screen.
        return shadowOf(p).getNextStartedActivityForResult().intent;
    }

    @Test
    public void vouchersOverTheirBalanceAreRefusedAndOthersPay() throws Exception {
        final PayActivity p = order(chooseTwoSlots(2, 2));
        final TextView tips = p.findViewById(R.id.VoucherTipsTextView);
        Intent pick = pickVouchers(p, "代金券可用余额：80.00");
        final VoucherSelectActivity v = open(VoucherSelectActivity.class, pick);
        ListView list = v.findViewById(R.id.listview);
        // The seeded account has two vouchers, together worth 80.00.
        assertEquals(2, list.getCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        first.findViewById(R.id.checkbox).performClick();
        ((EditText) first.findViewById(R.id.usedAmtEditText)).setText("60");
        View confirm = Backend.withText(v.findViewById(R.id.container_content), "确定");
        confirm.performClick();
        // 60 is more than the first voucher's balance, so confirming is refused with a toast that
        // names voucher 1.
        assertEquals("第1张代金券，使用金额不能大于可用余额.", ShadowToast.getTextOfLatestToast());

        String price = p.getIntent().getStringExtra("price");
        double total = Double.parseDouble(price);
        ((EditText) first.findViewById(R.id.usedAmtEditText)).setText("50");
        second.findViewById(R.id.checkbox).performClick();
        ((EditText) second.findViewById(R.id.usedAmtEditText)).setText(String.valueOf(total - 50));
        confirm.performClick();
        assertTrue(v.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so it is handed to the pay
        // screen here.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, shadowOf(v).getResultIntent());
        // With the vouchers covering everything, the line ends by asking for 0.0 more.
        assertTrue(tips.getText().toString().endsWith("仍需支付0.0元"));

        p.findViewById(R.id.pay).performClick();
        final String code = p.getIntent().getStringExtra("body");
        Backend.await(() -> "支付成功。".equals(result(p)));
        assertEquals(1, serverOrder(code).get("order_status").getAsInt());
        // After paying, the vouchers' remaining balance is 80 less the order total.
        assertEquals(80 - total, Double.parseDouble(tips.getText().toString().replaceAll("[^0-9.]", "")), 0.001);
    }

    @Test
    public void vouchersKeepTheirChoiceWhenTheirRowsAreReused() throws Exception {
        // 28 copies of the first voucher, ids v3 to v30, make 30 vouchers; with the first worth
        // 50, the line reads 80 + 28 × 50 = 1480.00.
        for (int n = 3; n <= 30; n++) {
            JsonObject extra = server.list("vouchers").get(0).getAsJsonObject().deepCopy();
            extra.addProperty("id", "v" + n);
            server.list("vouchers").add(extra);
        }
        final PayActivity p = order(chooseTwoSlots(2, 2));
        Intent pick = pickVouchers(p, "代金券可用余额：1480.00");
        final VoucherSelectActivity v = open(VoucherSelectActivity.class, pick);
        ListView list = v.findViewById(R.id.listview);
        View first = list.getChildAt(0);
        first.findViewById(R.id.checkbox).performClick();
        ((EditText) first.findViewById(R.id.usedAmtEditText)).setText("5");
        // Scrolling to the last row makes the list reuse its row views; quiet lets the layout
        // settle.
        list.setSelection(29);
        Backend.quiet();
        View last = list.getChildAt(list.getChildCount() - 1);
        // No reused row may carry the first voucher's tick.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.checkbox)).isChecked());
        }
        last.findViewById(R.id.checkbox).performClick();
        ((EditText) last.findViewById(R.id.usedAmtEditText)).setText("7");
        Backend.withText(v.findViewById(R.id.container_content), "确定").performClick();
        // Each choice comes back as id:amount, with the amount as a double, in list order.
        assertEquals(Arrays.asList("v1:5.0", "v30:7.0"), shadowOf(v).getResultIntent().getStringArrayListExtra("voucherIds"));
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() throws Exception {
        final PayActivity p = order(chooseTwoSlots(0, 2));
        // Type 1 is Alipay, and the payment comes back as cancelled or failed.
        choose(p, 1);
        p.findViewById(R.id.pay).performClick();
        Backend.await(() -> "用户主动取消支付或支付失败".equals(result(p)));

        // A second pay screen for the same order, built with a controller so it can be paused and
        // resumed.
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, p.getIntent()).setup();
        PayActivity again = c.get();
        choose(again, 2);
        again.findViewById(R.id.pay).performClick();
        // Type 2 starts WeChat's result screen, which is then opened here as WeChat would open it.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        open(WXPayEntryActivity.class, answer);
        // The pay screen shows the WeChat answer only when it resumes, as it would on returning
        // from WeChat.
        c.pause().resume();
        assertEquals("用户取消支付", result(again));
    }

    @Test
    public void anotherDayClearsTheChoiceAndShowsThatDay() throws Exception {
        final StadiumBookingActivity b = chooseTwoSlots(0, 1);
        assertEquals("100.0", ((TextView) b.findViewById(R.id.total_price)).getText().toString());
        GridView days = b.findViewById(R.id.calendarview).findViewById(R.id.gridview);
        // Picking another day clears the two chosen slots, so the total falls back to 0.0.
        days.performItemClick(days.getChildAt(3), 3, 3);
        Backend.await(() -> "0.0".equals(((TextView) b.findViewById(R.id.total_price)).getText().toString()));
        int free = 0;
        for (TextItem cell : grid(b)) {
            free += cell.isEnabled() && cell.getText().toString().endsWith("元") ? 1 : 0;
        }
        // Only bookable cells are enabled and show a price; the new day is expected to have 3 × 14
        // = 42 of them.
        assertEquals(3 * 14, free);
    }

    @Test
    public void partWalletThenAlipayAsksForTheRest() throws Exception {
        final PayActivity p = order(chooseTwoSlots(0, 1));
        final TextView wallet = p.findViewById(R.id.WalletTipsTextView);
        Backend.await(() -> wallet.getText().toString().startsWith("钱包可用余额："));
        // the screen has no field that sets the wallet part (WalletPayAmount): set it as one would
        java.lang.reflect.Field part = PayActivity.class.getDeclaredField("WalletPayAmount");
        part.setAccessible(true);
        // 30 of the 100.0 is set to come from the wallet, leaving the rest for Alipay.
        part.setDouble(p, 30);
        choose(p, 1);
        p.findViewById(R.id.pay).performClick();
        Backend.await(() -> "用户主动取消支付或支付失败".equals(result(p)));
        JsonObject o = serverOrder(p.getIntent().getStringExtra("body"));
        assertEquals(0, o.get("order_status").getAsInt());
        // The wallet part is stored on the order as paid, while the order itself stays unpaid.
        assertEquals(30, o.get("paid").getAsDouble(), 0.001);
        // Alipay is asked only for the rest: 100.0 - 30 = 70.0.
        assertTrue(PayTask.lastOrder().contains("&total_fee=\"70.0\""));
    }

    @Test
    public void payWithNoTypeChosen() throws Exception {
        PayActivity p = order(chooseTwoSlots(4, 2));
        p.findViewById(R.id.pay).performClick();
        // With no payment type chosen, paying is refused with a toast.
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
    }
}
