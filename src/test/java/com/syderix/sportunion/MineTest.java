/*
 * Robolectric tests of the mine tab and the screens reached from it. These are login state, orders
 * by state with paging, payment, refunds and comments, wallet and points with their histories, and
 * profile editing saved to the server. Also covered are the coach challenges the user posted,
 * settings and the session ending. Orders are made through the Flows helpers from real bookings,
 * so tabs and balances reflect what the test itself paid. Results between separately built
 * activities are passed by hand with receiveResult, and each step waits on Backend.await for the
 * stub's replies.
 */
package com.syderix.sportunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syderix.sportunion.db.dao.User;

import java.io.File;
import java.nio.file.Files;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.MineFragment;
import com.syderix.sportunion.module.mine.point.PointActivity;
import com.syderix.sportunion.module.mine.point.PointHistoryActivity;
import com.syderix.sportunion.module.mine.ui.AddCommentActivity;
import com.syderix.sportunion.module.mine.ui.BattleResultActivity;
import com.syderix.sportunion.module.mine.ui.BookDetailsActivity;
import com.syderix.sportunion.module.mine.ui.ChallengeDetailsActivity;
import com.syderix.sportunion.module.mine.ui.ChangeNameActivity;
import com.syderix.sportunion.module.mine.ui.InterestSelectActivity;
import com.syderix.sportunion.module.mine.ui.ModifyPhoneActivity;
import com.syderix.sportunion.module.mine.ui.MyBookActivity;
import com.syderix.sportunion.module.mine.ui.MyChallengeActivity;
import com.syderix.sportunion.module.mine.ui.SystemActivity;
import com.syderix.sportunion.module.mine.ui.UserDateilsActivity;
import com.syderix.sportunion.module.mine.wallet.WalletActivity;
import com.syderix.sportunion.module.mine.wallet.WalletHistoryActivity;
import com.syderix.sportunion.module.stadium.ui.CommentActivity;
import com.syderix.sportunion.module.stadium.ui.ExperienceActivity;
import com.syderix.sportunion.module.stadium.ui.PayActivity;
import com.syderix.sportunion.rate.RatingBar;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.ui.AboutActivity;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.MainListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static com.syderix.sportunion.Flows.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh stub backend and starts logged out, so order and wallet counts
        // depend only on what the test does.
        server = Backend.start();
        UserManager.getInstance().logout();
    }

    /** My orders, opened at a tab, with that tab's list. */
    private static MainListView ordersTab(MyBookActivity a, int tab) {
        // instantiateItem returns the fragment the pager already holds for that position, so the
        // list belongs to the page that setCurrentItem just showed.
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView().findViewById(R.id.listview);
    }

    /**
     * A tab with n orders shows n + 2 positions, the extra rows at both ends. More than one
     * laid-out child means at least one order row has been drawn, so getChildAt(1) is the first
     * order. For example, rowsOf(list, 5) waits for seven positions.
     */
    private static ListView rowsOf(final MainListView list, final int rows) throws Exception {
        Backend.quiet();
        Backend.await(() -> list.getRefreshableView().getCount() == rows + 2 && list.getRefreshableView().getChildCount() > 1);
        return list.getRefreshableView();
    }

    /**
     * Position 0 opens the orders screen at its first tab.
     */
    private static MyBookActivity myOrders() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyBookActivity.class);
        i.putExtra("position", 0);
        return open(MyBookActivity.class, i);
    }

    /** Opens row i of an orders tab and returns the details screen. */
    private static BookDetailsActivity details(MyBookActivity a, ListView rows, int i) {
        // Clicking needs a drawn child, which rowsOf guarantees for the rows it waited on.
        rows.performItemClick(rows.getChildAt(i), i, i);
        return open(BookDetailsActivity.class, next(a, BookDetailsActivity.class));
    }

    /** The order's own button, below the sub-order rows (which have buttons of the same id). */
    private static TextView payButton(BookDetailsActivity d) {
        // The order's button is taken as the last child of the list's parent. findViewById would
        // return the first view with the same id, which is a sub-order row's button.
        ViewGroup page = (ViewGroup) d.findViewById(R.id.listview).getParent();
        return (TextView) page.getChildAt(page.getChildCount() - 1);
    }

    /**
     * Accepts the most recent dialog, which is the confirmation that each refund asks for before
     * sending.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tabLoggedOutThenLoggedInFromItAndOut() throws Exception {
        // The fragment is added by hand instead of through Host.show, because the test needs the
        // controller to pause and resume the host later.
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        MineFragment f = MineFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, f).commitNow();
        View tab = f.getView();
        Backend.quiet();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.btnRelativeLayout).getVisibility());
        assertEquals("请登录或注册", text(host.get(), R.id.tipsTextView));
        assertNotNull(((ImageView) tab.findViewById(R.id.image)).getDrawable());
        tab.findViewById(R.id.login_btn).performClick();
        next(host.get(), LoginActivity.class);

        Backend.login("13800000000", "123456");
        // The tab reads the login state when it resumes, so a pause and resume is needed after
        // logging in for it to switch to the user's details.
        host.pause().resume();
        assertEquals(View.GONE, tab.findViewById(R.id.btnRelativeLayout).getVisibility());
        assertEquals("云帆用户", text(host.get(), R.id.tipsTextView));
        assertEquals("13800000000", text(host.get(), R.id.mobileTextView));
        final TextView medals = tab.findViewById(R.id.medalTextView);
        Backend.await(() -> medals.getText().toString().equals("我的勋章(8枚)"));
        assertEquals(8, ((FlowLayout) tab.findViewById(R.id.medalFlowlayout)).getChildCount());
        assertEquals("2", text(host.get(), R.id.bookStadiumCountTextView));
        // A width above zero shows the points row was laid out, so the click below reaches it.
        assertTrue(tab.findViewById(R.id.pointsLinearLayout).getWidth() > 0);
        tab.findViewById(R.id.pointsLinearLayout).performClick();
        next(host.get(), PointActivity.class);

        UserManager.getInstance().logout();
        // After logging out, the next resume clears the phone number.
        host.pause().resume();
        assertEquals("", text(host.get(), R.id.mobileTextView));
    }

    @Test
    public void ordersByStatePagedAndOpened() throws Exception {
        Backend.login("13800000000", "123456");
        // One paid order is made from stadium 1, day 3, and its order number is kept to compare
        // with the details screen.
        String paid = payByWallet(order(chooseTwoSlots(1, 3)));
        MyBookActivity a = myOrders();
        ListView booked = rowsOf(ordersTab(a, 0), 1);
        assertEquals("预约中", ((TextView) booked.getChildAt(1).findViewById(R.id.state)).getText().toString());
        ListView paidRows = rowsOf(ordersTab(a, 1), 1);
        assertEquals("已支付", ((TextView) paidRows.getChildAt(1).findViewById(R.id.state)).getText().toString());
        BookDetailsActivity d = details(a, paidRows, 1);
        // Everything but capital letters and digits is stripped from the shown code before
        // comparing, so its label and spacing do not matter.
        assertEquals(paid, text(d, R.id.codeTextView).replaceAll("[^A-Z0-9]", ""));
        final MainListView finished = ordersTab(a, 2);
        // The finished tab holds five orders at first; after scrolling to the end a second page
        // brings the sixth.
        rowsOf(finished, 5);
        Backend.scrollToEnd(a, finished);
        rowsOf(finished, 6);
        // Tab 3 has no orders, so only the two end rows are counted.
        assertEquals(0, ((MainListView) ordersTab(a, 3)).getRefreshableView().getCount() - 2);

        ActivityController<MyBookActivity> turned = Robolectric.buildActivity(MyBookActivity.class, a.getIntent()).setup();
        // recreate rebuilds the activity as on a rotation, and the paid tab must still load its
        // one order.
        turned.recreate();
        ListView paidAgain = rowsOf(ordersTab(turned.get(), 1), 1);
        assertEquals("已支付", ((TextView) paidAgain.getChildAt(1).findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void detailsOfAnUnpaidOrderGoToPay() throws Exception {
        Backend.login("13800000000", "123456");
        MyBookActivity a = myOrders();
        // The single order of tab 0 is the stub's unpaid order; its button opens payment with that
        // order's number and closes the details.
        BookDetailsActivity d = details(a, rowsOf(ordersTab(a, 0), 1), 1);
        assertEquals("确认支付", payButton(d).getText().toString());
        payButton(d).performClick();
        Intent pay = next(d, PayActivity.class);
        assertEquals("SO20261201", pay.getStringExtra("body"));
        assertTrue(d.isFinishing());
    }

    @Test
    public void refundAPaidOrderAndOneSubOrder() throws Exception {
        Backend.login("13800000000", "123456");
        // Two orders are paid from the wallet, for stadiums 2 and 3 on day 4. The balance is read
        // after the payments, so only the refunds change it from here.
        payByWallet(order(chooseTwoSlots(2, 4)));
        payByWallet(order(chooseTwoSlots(3, 4)));
        double before = Double.parseDouble(PayActionsView.wallet(server, "1"));
        MyBookActivity a = myOrders();
        ListView paid = rowsOf(ordersTab(a, 1), 2);

        // Row 1 is refunded as a whole, after the confirmation dialog.
        final BookDetailsActivity whole = details(a, paid, 1);
        assertEquals("申请退款", payButton(whole).getText().toString());
        payButton(whole).performClick();
        confirm();
        Backend.await(whole::isFinishing);
        assertEquals("退款成功！", ShadowToast.getTextOfLatestToast());

        // From row 2, only the first of its two sub-orders is refunded, with its own button in the
        // sub-order list.
        final BookDetailsActivity one = details(a, paid, 2);
        final ListView subs = one.findViewById(R.id.listview);
        Backend.await(() -> subs.getCount() == 2 && subs.getChildCount() == 2);
        subs.getChildAt(0).findViewById(R.id.payTextView).performClick();
        confirm();
        Backend.await(one::isFinishing);

        MyBookActivity again = myOrders();
        // Tabs 3 and 4 then hold one order each.
        rowsOf(ordersTab(again, 3), 1);
        rowsOf(ordersTab(again, 4), 1);
        // The two refunds together return 160 (120 + 40) to the wallet, compared with a tolerance
        // of 0.001 because the balance is parsed as a double.
        assertEquals(before + 120 + 40, Double.parseDouble(PayActionsView.wallet(server, "1")), 0.001);
    }

    @Test
    public void commentOnAFinishedOrder() throws Exception {
        Backend.login("13800000000", "123456");
        MyBookActivity a = myOrders();
        BookDetailsActivity d = details(a, rowsOf(ordersTab(a, 2), 5), 1);
        assertEquals("发表评论", payButton(d).getText().toString());
        final ListView subs = d.findViewById(R.id.listview);
        // A finished order has one sub-order, shown as done and with its pay button hidden but
        // still taking its space.
        Backend.await(() -> subs.getChildCount() == 1);
        assertEquals("已完成", ((TextView) subs.getChildAt(0).findViewById(R.id.state)).getText().toString());
        assertEquals(View.INVISIBLE, subs.getChildAt(0).findViewById(R.id.payTextView).getVisibility());
        payButton(d).performClick();
        Intent i = next(d, AddCommentActivity.class);
        final AddCommentActivity c = open(AddCommentActivity.class, i);
        final ViewGroup rates = c.findViewById(R.id.RateLinearLayout);
        // The three rating rows come from the server, so the form is used only once they are
        // shown.
        Backend.await(() -> rates.getChildCount() == 3);
        c.findViewById(R.id.btn_submit).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.et_name)).setText("灯光很好");
        RatingBar service = rates.getChildAt(1).findViewById(R.id.ratingbar);
        // Tapping the same star twice leaves the service rating unset, so the next submit is
        // refused with the service rating toast; tapping star 3 then sets it.
        service.getChildAt(0).performClick();
        service.getChildAt(0).performClick();
        c.findViewById(R.id.btn_submit).performClick();
        assertEquals("请为服务评分", ShadowToast.getTextOfLatestToast());
        service.getChildAt(3).performClick();
        c.findViewById(R.id.btn_submit).performClick();
        Backend.await(c::isFinishing);
        assertEquals("评论发表成功！", ShadowToast.getTextOfLatestToast());

        Intent comments = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        // The comment screen is opened with the stadium id the comment form was started with, and
        // the new comment must be listed there.
        comments.putExtra("stadiumId", i.getStringExtra("stadium_id"));
        final CommentActivity list = open(CommentActivity.class, comments);
        Backend.await(() -> Backend.withText(list.findViewById(R.id.commentListView), "灯光很好") != null);
    }

    @Test
    public void walletPointsAndTheirHistory() throws Exception {
        Backend.login("13800000000", "123456");
        final WalletActivity w = open(WalletActivity.class, new Intent());
        // The balance shown must equal the one the stub holds for this account, read through
        // PayActionsView.wallet.
        Backend.await(() -> text(w, R.id.walletTextView).equals(PayActionsView.wallet(server, "1")));
        w.findViewById(R.id.walletLinearLayout).performClick();
        final WalletHistoryActivity wh = open(WalletHistoryActivity.class, next(w, WalletHistoryActivity.class));
        Backend.await(() -> Backend.withText(wh.findViewById(R.id.sblistview), "充值") != null);

        final PointActivity p = open(PointActivity.class, new Intent());
        // Points are compared with a fixed 120 from the stub data.
        Backend.await(() -> text(p, R.id.walletTextView).equals("120"));
        p.findViewById(R.id.pointsLinearLayout).performClick();
        final PointHistoryActivity ph = open(PointHistoryActivity.class, next(p, PointHistoryActivity.class));
        Backend.await(() -> Backend.withText(ph.findViewById(R.id.sblistview), "注册赠送") != null);
    }

    @Test
    public void editProfileSaveAndReopen() throws Exception {
        // A separate account is used, so the profile changes do not affect the other tests' user.
        Backend.login("13800000002", "123456");
        final UserDateilsActivity u = open(UserDateilsActivity.class, new Intent());
        u.findViewById(R.id.name_layout).performClick();
        // Each editor is started for a result, and Robolectric does not send that result back
        // between activities built on their own. The test passes it back with receiveResult on the
        // request intent.
        Intent edit = shadowOf(u).getNextStartedActivityForResult().intent;
        ChangeNameActivity n = open(ChangeNameActivity.class, edit);
        ((EditText) n.findViewById(R.id.et_name)).setText("羽球达人");
        n.findViewById(R.id.btn_submit).performClick();
        shadowOf(u).receiveResult(edit, Activity.RESULT_OK, shadowOf(n).getResultIntent());

        u.findViewById(R.id.sex_layout).performClick();
        Backend.popupList().performItemClick(null, 0, 0);
        assertEquals("男", text(u, R.id.tv_sex));

        u.findViewById(R.id.age_layout).performClick();
        edit = shadowOf(u).getNextStartedActivityForResult().intent;
        // Age comes back under the user_nickname extra. A value that is not a number is refused
        // with a toast, then "26" is accepted.
        shadowOf(u).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("user_nickname", "二十"));
        assertEquals("用户年龄格式不正确", ShadowToast.getTextOfLatestToast());
        shadowOf(u).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("user_nickname", "26"));

        u.findViewById(R.id.interests_layout).performClick();
        edit = shadowOf(u).getNextStartedActivityForResult().intent;
        final InterestSelectActivity s = open(InterestSelectActivity.class, edit);
        final TagFlowLayout tags = s.findViewById(R.id.id_flowlayout);
        // Ten interest tags load; the third (index 2) is already selected from the profile.
        // Clicking index 6 adds one, and the parent's second child confirms the choice.
        Backend.await(() -> tags.getChildCount() == 10);
        assertTrue(tags.getChildAt(2).isSelected());
        tags.getChildAt(6).performClick();
        ((ViewGroup) tags.getParent()).getChildAt(1).performClick();
        shadowOf(u).receiveResult(edit, Activity.RESULT_OK, shadowOf(s).getResultIntent());

        u.findViewById(R.id.iv_avatar).performClick();
        edit = shadowOf(u).getNextStartedActivityForResult().intent;
        // The picked avatar is the PNG made by Flows.photo.
        shadowOf(u).receiveResult(edit, Activity.RESULT_OK, new Intent().setData(photo("avatar.png")));

        DropListButton save = Backend.find(u.findViewById(R.id.container_title), DropListButton.class);
        // The save button in the title is visible here, after the changes above.
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        Backend.await(u::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());

        UserDateilsActivity again = open(UserDateilsActivity.class, new Intent());
        assertEquals("羽球达人", text(again, R.id.tv_name));
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("26", text(again, R.id.tv_age));
        assertEquals("羽毛球,网球", text(again, R.id.tv_interests));
        again.findViewById(R.id.name_layout).performClick();
        edit = shadowOf(again).getNextStartedActivityForResult().intent;
        // A second save that changes only the name must keep the interests stored before.
        shadowOf(again).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("user_nickname", "羽球老将"));
        Backend.find(again.findViewById(R.id.container_title), DropListButton.class).performClick();
        Backend.await(again::isFinishing);
        assertEquals("羽毛球,网球", text(open(UserDateilsActivity.class, new Intent()), R.id.tv_interests));
        User user = UserManager.getInstance().getLoginUser();
        assertTrue(user.getUser_avatar().contains("/img/avatar2_"));
        // Exactly one thumbnail file is left in the app's folder, and its bytes must equal the
        // avatar the server now serves, so the uploaded image is that thumbnail.
        File[] chosen = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "myfolder")
                .listFiles((dir, name) -> name.endsWith("_thumbnail.jpg"));
        assertEquals(1, chosen.length);
        assertArrayEquals(Files.readAllBytes(chosen[0].toPath()), Backend.fetch(user.getUser_avatar()));
        assertNotNull(user.getSession_id());
    }

    @Test
    public void logOut() throws Exception {
        Backend.login("13800000000", "123456");
        UserDateilsActivity u = open(UserDateilsActivity.class, new Intent());
        u.findViewById(R.id.btn_logout).performClick();
        assertTrue(u.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void coachChallengesListOpenAndPayFollowsState() throws Exception {
        Backend.login("13800000000", "123456");
        MyChallengeActivity a = open(MyChallengeActivity.class, new Intent());
        final ListView rows = ((MainListView) a.findViewById(R.id.listview)).getRefreshableView();
        // Five positions are this account's three challenges. Row 1 is accepted and can be paid,
        // row 2 hides the pay view, and row 3 shows the refusal with pay disabled.
        Backend.await(() -> rows.getCount() == 5);
        String[] expected = {"教练已接受约战,请付款", null, "教练已拒绝约战"};
        for (int i = 1; i <= 3; i++) {
            rows.performItemClick(null, i, i);
            final ChallengeDetailsActivity d = open(ChallengeDetailsActivity.class, next(a, ChallengeDetailsActivity.class));
            final int row = i;
            // A non-empty coach name shows the detail's reply has arrived before the pay view is
            // checked.
            Backend.await(() -> ((TextView) d.findViewById(R.id.coach_name)).getText().length() > 0);
            View pay = d.findViewById(R.id.pay);
            if (expected[i - 1] == null) {
                assertEquals(View.GONE, pay.getVisibility());
            } else {
                assertEquals(expected[i - 1], ((TextView) pay).getText().toString());
                assertEquals(row == 1, pay.isEnabled());
            }
        }
        // A pull-to-refresh must end with its header hidden again.
        Backend.pull(a.findViewById(R.id.listview), true);
        Backend.await(() -> !((MainListView) a.findViewById(R.id.listview)).isHeaderShown());
    }

    @Test
    public void settingsOpenAboutAndClear() throws Exception {
        SystemActivity s = open(SystemActivity.class, new Intent());
        s.findViewById(R.id.about_us_layout).performClick();
        AboutActivity about = open(AboutActivity.class, next(s, AboutActivity.class));
        // The about screen shows the app's name with version 1.0, the version FoundationTest reads
        // from the App.
        assertNotNull(Backend.withText(about.findViewById(R.id.container_content), "云帆体育\n版本 1.0"));
        s.findViewById(R.id.clear_layout).performClick();
        // Clearing runs asynchronously, so the test waits for the confirmation toast.
        Backend.await(() -> "已清除！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void battleResultListsTheResults() {
        BattleResultActivity b = open(BattleResultActivity.class, new Intent());
        DropListButton results = b.findViewById(R.id.dlb_result);
        results.performClick();
        ListView list = Backend.popupList();
        // The result list has three entries, the first shown as 胜.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("胜", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void modifyPhoneShowsTheFailure() throws Exception {
        Backend.login("13800000000", "123456");
        ModifyPhoneActivity m = open(ModifyPhoneActivity.class, new Intent());
        ((EditText) m.findViewById(R.id.et_name)).setText("13900000000");
        m.findViewById(R.id.btn_submit).performClick();
        // The stub refuses this change, and the failure reaches the user as a toast.
        Backend.await(() -> "修改电话失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeNineLogsOutAndOpensLogin() throws Exception {
        User stale = new User();
        stale.setUser_age(0);
        // A user saved with only an id and a session the stub does not accept counts as logged in
        // before any request.
        UserManager.getInstance().saveLoginedUser(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1\",\"session_id\":\"expired\"}", User.class));
        assertTrue(UserManager.getInstance().isLogin());
        final ExperienceActivity e = open(ExperienceActivity.class, new Intent());
        // The first request of ExperienceActivity gets a reply that ends the session. The app then
        // logs out, finishes the screen and opens the login screen.
        Backend.await(e::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        next(e, LoginActivity.class);
    }
}
