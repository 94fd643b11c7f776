/*
 * Drives the battle tab and its match, training, duel and challenge screens against a freshly
 * seeded BackendServer, checking both the texts shown and what the server stores. setUp replaces
 * the server and logs out, so each test starts logged out on seeded data and logs in through
 * Backend.login when it needs an account. Lists are moved with Backend.pull and scrollToEnd, and
 * every wait for a reply goes through Backend.await.
 */
package com.syderix.sportunion;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.battle.BattleFragment;
import com.syderix.sportunion.module.battle.ui.ChallengeActivity;
import com.syderix.sportunion.module.battle.ui.DuelActivity;
import com.syderix.sportunion.module.battle.ui.MatchDetailActivity;
import com.syderix.sportunion.module.battle.ui.MineMDActivity;
import com.syderix.sportunion.module.battle.ui.TrainningDetailActivity;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.MainListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syderix.sportunion.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        UserManager.getInstance().logout();
    }

    /** Page i of the battle tab, once its first page of rows has loaded. */
    private static MainListView page(BattleFragment f, int i) throws Exception {
        ViewPager pager = f.getView().findViewById(R.id.pager);
        pager.setCurrentItem(i);
        // The adapter hands back the fragment for page i; its root view is the pull-to-refresh
        // list.
        final Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        // Seven is the count every tab's list reaches once its first page is in.
        Backend.await(() -> page.getView() != null && ((MainListView) page.getView()).getRefreshableView().getCount() == 7);
        return (MainListView) page.getView();
    }

    @Test
    public void pagesListPullUpAndOpen() throws Exception {
        BattleFragment f = BattleFragment.newInstance();
        Host.show(f);
        // Parallel arrays by tab: the detail screen, the intent key of the row id, the id expected
        // at position 2, and the number of rows in all.
        Class<?>[] details = {MatchDetailActivity.class, TrainningDetailActivity.class, DuelActivity.class};
        String[] keys = {"game_id", "training_id", "war_id"};
        String[] second = {"g2", "t2", "d2"};
        int[] total = {7, 6, 7};
        for (int i = 0; i < 3; i++) {
            final MainListView list = page(f, i);
            Backend.pull(list, true);
            // Right after the pull, the ListView's count must agree with its adapter's, so the
            // data did not change behind the list.
            assertEquals(list.getRefreshableView().getAdapter().getCount(), list.getRefreshableView().getCount());
            Backend.await(() -> !list.isHeaderShown() && list.getRefreshableView().getCount() == 7);
            // Position 2 is the second data row, as the expected ids g2, t2 and d2 show.
            list.getRefreshableView().performItemClick(null, 2, 2);
            assertEquals(second[i], next(f.getActivity(), details[i]).getStringExtra(keys[i]));
            Backend.scrollToEnd(f.getActivity(), list);
            final int rows = total[i];
            // With every row loaded, the count is the row total plus two, e.g. 6 + 2 = 8 for
            // trainings.
            Backend.await(() -> list.getRefreshableView().getCount() == rows + 2);
        }
    }

    @Test
    public void matchAndTrainingDetailsShowTheirFieldsAndReload() throws Exception {
        Intent m = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("game_id", "g1");
        final MatchDetailActivity match = open(MatchDetailActivity.class, m);
        Backend.await(() -> text(match, R.id.tv_name).equals("昆明市篮球联赛"));
        assertEquals("篮球", text(match, R.id.tv_sport));
        assertEquals("11 / 32", text(match, R.id.tv_pcount));
        assertEquals("60.0元", text(match, R.id.tv_cost));

        String saved = System.getProperty("sportunion.server");
        // Nothing is expected to answer on port 1, so the training's first load fails and the
        // reload line shows.
        System.setProperty("sportunion.server", "http://127.0.0.1:1");
        Intent t = new Intent(RuntimeEnvironment.getApplication(), TrainningDetailActivity.class).putExtra("training_id", "t2");
        final TrainningDetailActivity training = open(TrainningDetailActivity.class, t);
        final TextView reload = training.findViewById(R.id.tv_reload);
        Backend.await(() -> reload.getVisibility() == android.view.View.VISIBLE);
        // The address is put back before the tap; the test relies on the app reading the setting
        // for each request, so the reload reaches the server.
        System.setProperty("sportunion.server", saved);
        reload.performClick();
        Backend.await(() -> text(training, R.id.tv_name).equals("瑜伽入门班"));
        assertEquals("王教练", text(training, R.id.tv_cname));
        assertEquals("女", text(training, R.id.tv_cgender));
        assertEquals("28", text(training, R.id.tv_cage));
    }

    @Test
    public void duelDetailAndAccepting() throws Exception {
        Backend.login("13800000000", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DuelActivity.class).putExtra("war_id", "d2");
        final DuelActivity d = open(DuelActivity.class, i);
        Backend.await(() -> text(d, R.id.tv_host_name).equals("球友"));
        assertEquals("团队", text(d, R.id.tv_war_mode));
        assertEquals("5", text(d, R.id.tv_pp_number));
        assertEquals("自带球衣", text(d, R.id.tv_remark));
        // Duel d2 starts with no challenger, so the name is empty before accepting.
        assertEquals("", text(d, R.id.tv_challenger_name));
        d.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> "提交应战申请成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening reloads the duel: now the logged-in user is its challenger, and a second
        // accept is refused.
        final DuelActivity again = open(DuelActivity.class, i);
        Backend.await(() -> text(again, R.id.tv_challenger_name).equals("云帆用户"));
        again.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> "不能应战".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks row i of a drop list of the challenge form. */
    private static void pick(ChallengeActivity c, int list, int i) {
        c.findViewById(list).performClick();
        Backend.popupList().performItemClick(null, i, i);
    }

    @Test
    public void challengeFromTheMenuSendsTheChoicesWhenLoggedIn() throws Exception {
        // Opened while logged out, its title-bar button must lead to the login screen rather than
        // send anything.
        final ChallengeActivity out = open(ChallengeActivity.class, new Intent());
        DropListButton done = Backend.find(out.findViewById(R.id.container_title), DropListButton.class);
        done.performClick();
        next(out, LoginActivity.class);

        Backend.login("13800000000", "123456");
        BattleFragment f = BattleFragment.newInstance();
        Host.show(f);
        DropListButton menu = Backend.find(f.getView().findViewById(R.id.container_title), DropListButton.class);
        assertNotNull(Backend.withText(menu, "发起约战"));
        menu.performClick();
        final ChallengeActivity c = open(ChallengeActivity.class, next(f.getActivity(), ChallengeActivity.class));
        final DropListButton teams = c.findViewById(R.id.dlb_team);
        // The team list fills from the server; the seeded account has seven teams.
        Backend.await(() -> teams.getDropListData().size() == 7);
        teams.performClick();
        ListView list = Backend.popupList();
        assertEquals("春城篮球队", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);
        pick(c, R.id.dlb_project, 1);
        pick(c, R.id.dlb_type, 1);
        pick(c, R.id.dlb_price, 2);
        pick(c, R.id.dlb_time, 1);

        // The title-bar button submits; the screen finishing marks the server's reply.
        Backend.find(c.findViewById(R.id.container_title), DropListButton.class).performClick();
        Backend.await(c::isFinishing);
        assertEquals("约战发起成功！", ShadowToast.getTextOfLatestToast());
        // The newest stored duel is the one just sent; price row 2 and time row 1 are expected to
        // arrive as war_cost 2 and war_time 2.
        JsonObject sent = server.list("duels").get(server.list("duels").size() - 1).getAsJsonObject();
        assertEquals("2", sent.get("war_cost").getAsString());
        assertEquals("2", sent.get("war_time").getAsString());

        final MainListView duels = page(f, 2);
        // Scrolls to the end so all duel rows, the new one among them, get loaded.
        Backend.scrollToEnd(f.getActivity(), duels);
        Backend.await(() -> Backend.withText(duels, "春城篮球队的篮球约战") != null);
        // The row is the title view's parent; its second line is expected to end with the mode
        // picked in the type list.
        View row = (View) Backend.withText(duels, "春城篮球队的篮球约战").getParent();
        assertTrue(((TextView) row.findViewById(android.R.id.text2)).getText().toString().endsWith("团队"));
    }

    @Test
    public void mineMatchDetailOpens() {
        MineMDActivity a = open(MineMDActivity.class, new Intent());
        // Logged out and with an empty intent, the screen stays open with an empty list.
        assertEquals(0, ((ListView) a.findViewById(R.id.listview)).getCount());
        assertTrue(!a.isFinishing());
    }
}
