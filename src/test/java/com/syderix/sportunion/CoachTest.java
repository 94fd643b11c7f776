/*
 * Robolectric tests that drive the coach screens against the stub backend started in setUp. They
 * cover the coach list with its filters, paging and hotline, the login gate on the detail screen,
 * and the application form. They also cover a coach's earnings and one full challenge, where the
 * user posts it, the coach refuses it, and the user sees the refusal. Steps are shared through the
 * Flows helpers (next, open), and each step waits on Backend.await until the asynchronous replies
 * have reached the views. Every test starts logged out, and tests that need an account log in
 * through Backend.login, switching accounts by logging out first.
 */
package com.syderix.sportunion;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.coach.CoachFragment;
import com.syderix.sportunion.module.coach.ui.CoachChallengeActivity;
import com.syderix.sportunion.module.coach.ui.CoachEarnActivity;
import com.syderix.sportunion.module.coach.ui.CoachDetailActivity;
import com.syderix.sportunion.module.coach.ui.DateCoachActivity;
import com.syderix.sportunion.module.coach.ui.DateDateilsActivity;
import com.syderix.sportunion.module.coach.ui.ToBeCoachActivity;
import com.syderix.sportunion.module.mine.ui.ChallengeDetailsActivity;
import com.syderix.sportunion.module.mine.ui.MyChallengeActivity;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.FilterView;
import com.syderix.sportunion.widgets.MainListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syderix.sportunion.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoachTest {

    private BackendServer server;

    /**
     * Each test gets a freshly started backend, whose stored data the tests read and change
     * through server. It also gets a logged-out user, so a login left by an earlier test cannot
     * change which screen a click opens.
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        UserManager.getInstance().logout();
    }

    /**
     * Opens one filter tab by clicking the parent of the label that shows the tab's current text,
     * then clicks a row of the popup list it opens. After a choice the tab shows the chosen value,
     * which is why later calls find a tab by a value such as "100" or "河北区" rather than by its
     * first label.
     */
    private static void pick(View root, String tab, int row) {
        ((View) Backend.withText(root, tab).getParent()).performClick();
        Backend.popupList().performItemClick(null, row, row);
    }

    /**
     * Joins the coach names of the list's rows, each followed by ';'. The first and last positions
     * are extra rows of the list, not coaches, so the loop runs from 1 to count - 2; with count 5
     * it reads positions 1 to 3, giving three names.
     */
    private static String names(ListView rows) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < rows.getCount() - 1; i++) {
            sb.append(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.name)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Opens the detail of the first coach of the list. */
    private static CoachDetailActivity firstCoach() throws Exception {
        // A fresh fragment is used on every call, so a login made between two calls is in effect
        // when its list and detail load.
        CoachFragment f = CoachFragment.newInstance();
        Host.show(f);
        final ListView rows = ((MainListView) f.getView().findViewById(R.id.listView)).getRefreshableView();
        // Seven positions are five coaches plus the two extra rows at the ends; position 1 is the
        // first coach.
        Backend.await(() -> rows.getCount() == 7);
        rows.performItemClick(null, 1, 1);
        return open(CoachDetailActivity.class, next(f.getActivity(), CoachDetailActivity.class));
    }

    @Test
    public void listFiltersPagesAndOpens() throws Exception {
        CoachFragment f = CoachFragment.newInstance();
        Host.show(f);
        final MainListView list = f.getView().findViewById(R.id.listView);
        final ListView rows = list.getRefreshableView();
        // The first page holds five coaches (7 - 2). After scrolling to the end, the count of 9
        // means a second page added two more, for seven in all.
        Backend.await(() -> rows.getCount() == 7);
        Backend.scrollToEnd(f.getActivity(), list);
        Backend.await(() -> rows.getCount() == 9);
        FilterView filter = f.getView().findViewById(R.id.filter);
        // Each filter choice reloads the list from the server, so the test waits for the exact
        // names that the stub data gives for the filters in force so far.
        pick(filter, "性别", 1);
        Backend.await(() -> names(rows).equals("王教练;陈教练;孙教练;"));
        pick(filter, "价格范围", 0);
        Backend.await(() -> names(rows).equals("孙教练;"));
        pick(filter, "100", 3);
        pick(filter, "项目", 2);
        Backend.await(() -> names(rows).equals("陈教练;"));
        pick(filter, "区域", 5);
        // A count of 2 leaves only the two end rows, so the area chosen here has no coach; the
        // next choice changes it to an area with exactly one.
        Backend.await(() -> rows.getCount() == 2);
        pick(filter, "河北区", 4);
        Backend.await(() -> names(rows).equals("陈教练;"));
        rows.performItemClick(null, 1, 1);
        // The detail must show the coach that the filters left, which checks that the click opened
        // that row and not the first coach of the first page.
        CoachDetailActivity d = open(CoachDetailActivity.class, next(f.getActivity(), CoachDetailActivity.class));
        assertEquals("陈教练", ((TextView) d.findViewById(R.id.user_name)).getText().toString());
        assertEquals("羽毛球", ((TextView) d.findViewById(R.id.project)).getText().toString());

        // The title's DropListButton opens a confirmation popup. Its accept button starts a dial
        // intent, so the test checks the action and number of the intent rather than any call.
        Backend.find(f.getView().findViewById(R.id.container_title), DropListButton.class).performClick();
        PopupWindow hotline = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        hotline.getContentView().findViewById(R.id.accept).performClick();
        Intent dial = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550123", dial.getDataString());
    }

    @Test
    public void detailGoesToChallengeOrLogin() throws Exception {
        CoachDetailActivity out = firstCoach();
        // Logged out, asking for a date leads to the login screen instead of the challenge form.
        out.findViewById(R.id.wanna_date).performClick();
        next(out, LoginActivity.class);
        Backend.login("13800000000", "123456");
        // After logging in, a new list and detail are opened, and the same button now leads to the
        // challenge form.
        CoachDetailActivity in = firstCoach();
        in.findViewById(R.id.wanna_date).performClick();
        next(in, CoachChallengeActivity.class);
    }

    @Test
    public void challengeACoachThenTheCoachAnswers() throws Exception {
        Backend.login("13800000000", "123456");
        CoachDetailActivity d = firstCoach();
        d.findViewById(R.id.wanna_date).performClick();
        final CoachChallengeActivity c = open(CoachChallengeActivity.class, next(d, CoachChallengeActivity.class));
        assertEquals("李教练", ((TextView) c.findViewById(R.id.coach)).getText().toString());
        // An empty form is refused with a toast before any request is sent. Filling the phone is
        // enough to satisfy the rule that asks for at least one of three contact fields.
        c.findViewById(R.id.post_btn).performClick();
        assertEquals("请至少填写以上三种联系方式中的一种", ShadowToast.getTextOfLatestToast());
        ((EditText) c.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) c.findViewById(R.id.remark)).setText("想练投篮");
        c.findViewById(R.id.post_btn).performClick();
        // The form finishes only once the server has replied with success, so waiting on
        // isFinishing is waiting on the reply.
        Backend.await(c::isFinishing);
        assertEquals("约战成功！", ShadowToast.getTextOfLatestToast());

        UserManager.getInstance().logout();
        // The coach's account sees the new challenge in its inbox. Four positions are two
        // challenges plus the two end rows, and the new one is at position 2, carrying the id w4
        // to the details screen.
        Backend.login("13900000011", "123456");
        final DateCoachActivity inbox = open(DateCoachActivity.class, new Intent());
        final ListView rows = ((MainListView) inbox.findViewById(R.id.listview)).getRefreshableView();
        Backend.await(() -> rows.getCount() == 4);
        rows.performItemClick(null, 2, 2);
        Intent open = next(inbox, DateDateilsActivity.class);
        assertEquals("w4", open.getStringExtra("ucw_id"));
        final DateDateilsActivity war = open(DateDateilsActivity.class, open);
        // The remark typed by the challenger arrives on the coach's side, which shows that the
        // posted fields were stored and served back.
        Backend.await(() -> ((TextView) war.findViewById(R.id.remark)).getText().toString().equals("想练投篮"));
        assertEquals("200.0元", ((TextView) war.findViewById(R.id.price)).getText().toString());
        assertEquals("云帆用户", ((TextView) war.findViewById(R.id.challenge_name)).getText().toString());
        // Refusing finishes the details screen after the server confirms. The state change is then
        // checked from the challenger's side below.
        war.findViewById(R.id.btn_refuse).performClick();
        Backend.await(war::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        UserManager.getInstance().logout();
        Backend.login("13800000000", "123456");
        MyChallengeActivity mine = open(MyChallengeActivity.class, new Intent());
        final ListView challenges = ((MainListView) mine.findViewById(R.id.listview)).getRefreshableView();
        // Six positions are four challenges; the one posted above is the fourth row (position 4),
        // after the three that MineTest finds for this account.
        Backend.await(() -> challenges.getCount() == 6);
        challenges.performItemClick(null, 4, 4);
        final ChallengeDetailsActivity detail = open(ChallengeDetailsActivity.class, next(mine, ChallengeDetailsActivity.class));
        Backend.await(() -> "教练已拒绝约战".equals(((TextView) detail.findViewById(R.id.pay)).getText().toString()));
    }

    @Test
    public void becomeACoachValidatesInOrderAndSends() throws Exception {
        // No login is needed: the form checks its fields locally before sending.
        ToBeCoachActivity t = open(ToBeCoachActivity.class, new Intent());
        String[] messages = {"姓名不能为空", "年龄不能为空", "手机号不正确", "运动经历不能为空", "运动项目不能为空", "价格不能为空", "性别不能为空"};
        int[] fields = {R.id.et_name, R.id.et_age, R.id.et_tel, R.id.et_desc};
        String[] values = {"赵六", "30", "13700000000", "十年健身经验"};
        // Each round presses submit with one more field missing, checks that the toast names it,
        // then fills that field. The fields are checked in the order of messages. For i below 4 a
        // text field is filled; from i = 4 on, drop list i - 4 is opened and its row 1 chosen (i =
        // 5 opens dlb_price). The seventh press fills the gender list, and the press after the
        // loop is the first to pass all checks.
        for (int i = 0; i < messages.length; i++) {
            t.findViewById(R.id.post).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                ((EditText) t.findViewById(fields[i])).setText(values[i]);
            } else {
                int[] lists = {R.id.dlb_project, R.id.dlb_price, R.id.dlb_gender};
                t.findViewById(lists[i - fields.length]).performClick();
                Backend.popupList().performItemClick(null, 1, 1);
            }
        }
        t.findViewById(R.id.post).performClick();
        Backend.await(t::isFinishing);
        assertEquals("申请已提交！", ShadowToast.getTextOfLatestToast());
        // The stub keeps the posted applications, so the sent form can be read back. Row 1 of the
        // project and price lists gives the sport and cost asserted here.
        JsonObject sent = server.list("coachApplications").get(0).getAsJsonObject();
        assertEquals("赵六", sent.get("coach_name").getAsString());
        assertEquals("篮球", sent.get("sport_id").getAsString());
        assertEquals("200", sent.get("coach_cost").getAsString());
    }

    @Test
    public void earningsListTheAcceptedChallengesAndRefresh() throws Exception {
        Backend.login("13900000011", "123456");
        CoachEarnActivity a = open(CoachEarnActivity.class, new Intent());
        final MainListView list = a.findViewById(R.id.listView);
        // Three positions are a single earning row for this coach, between the two end rows.
        Backend.await(() -> list.getRefreshableView().getCount() == 3);
        View row = list.getRefreshableView().getAdapter().getView(1, null, list.getRefreshableView());
        assertEquals("云帆用户 约战2小时", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("400.0元", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        // Reassigning a second stored challenge to this coach on the server side makes a
        // pull-to-refresh bring a second row. Waiting for the header to hide as well ensures the
        // refresh itself has finished, not only the reload of rows.
        server.list("coachWars").get(1).getAsJsonObject().addProperty("coach_id", "c1");
        Backend.pull(list, true);
        Backend.await(() -> list.getRefreshableView().getCount() == 4 && !list.isHeaderShown());
    }
}
