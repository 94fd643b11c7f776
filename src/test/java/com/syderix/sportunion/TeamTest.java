/*
 * Robolectric tests that drive the team screens through their views against the backend that
 * Backend.start returns, then check both what the screens show and what the server stored. setUp
 * logs the user out after starting the backend, so every test starts logged out, and tests that
 * need a member call Backend.login first. Screens are opened with open or detail, and the activity
 * a click starts is read with next. Checks on rows or texts that come from the server are wrapped
 * in Backend.await conditions. The team helper reads a team straight from the server's data, so a
 * test can check what a click stored.
 */
package com.syderix.sportunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.team.TeamFragment;
import com.syderix.sportunion.module.team.ui.ApplyMemberActivity;
import com.syderix.sportunion.module.team.ui.CreateTeamActivity;
import com.syderix.sportunion.module.team.ui.MyTeamDetailActivity;
import com.syderix.sportunion.module.team.ui.MyTeamListActivity;
import com.syderix.sportunion.module.team.ui.TeamDetailActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.syderix.sportunion.Flows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Set anew in setUp for every test; team reads the stored teams from it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Runs after Backend.start, so every test begins logged out; the join test relies on this
        // to reach LoginActivity first.
        UserManager.getInstance().logout();
    }

    /**
     * Linear scan of the server's "teams" list by team_id that returns the first match, or null
     * when none matches; the callers chain get on the result, so a missing id ends in a
     * NullPointerException.
     */
    private JsonObject team(String id) {
        for (JsonElement e : server.list("teams")) {
            if (e.getAsJsonObject().get("team_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Builds an explicit intent for the given screen class that carries the team id under
     * "team_id", the same extra the tests read back from the intents that next returns.
     */
    private static <T extends Activity> T detail(Class<T> type, String teamId) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("team_id", teamId));
    }

    @Test
    public void tabsListTheirSportAndOpenTheDetail() throws Exception {
        TeamFragment f = TeamFragment.newInstance();
        Host.show(f);
        ViewPager pager = f.getView().findViewById(R.id.pager);
        // Nine tabs in all; the test then works on the page at position 1, whose list holds 4
        // teams.
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        pager.setCurrentItem(1);
        // instantiateItem hands back the fragment for page 1, so the test can wait on that page's
        // own list view.
        final Fragment football = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The page's view can still be null right after the switch, so the null check comes first
        // and the count is only read once the view exists.
        Backend.await(() -> football.getView() != null && ((MainListView) football.getView()).getRefreshableView().getCount() == 4);
        final MainListView ptr = (MainListView) football.getView();
        final ListView rows = ptr.getRefreshableView();
        Backend.pull(ptr, true);
        // Checked straight after the pull starts: while the reload runs, the list's own count must
        // still agree with its adapter.
        assertEquals(rows.getAdapter().getCount(), rows.getCount());
        // Waits for the pull header to clear and for 4 rows again, so a refresh must replace the
        // rows rather than add a second copy.
        Backend.await(() -> !ptr.isHeaderShown() && rows.getCount() == 4);
        // Position 2 is the third row, and it must open the detail for team7.
        rows.performItemClick(null, 2, 2);
        assertEquals("team7", next(f.getActivity(), TeamDetailActivity.class).getStringExtra("team_id"));
    }

    @Test
    public void applyToJoinOrLogIn() throws Exception {
        TeamDetailActivity out = detail(TeamDetailActivity.class, "team1");
        Backend.await(() -> text(out, R.id.tv_name).equals("春城篮球队"));
        // While logged out, the join button leads to LoginActivity instead of sending an
        // application.
        out.findViewById(R.id.btn_join).performClick();
        next(out, LoginActivity.class);

        Backend.login("13800000000", "123456");
        final TeamDetailActivity in = detail(TeamDetailActivity.class, "team1");
        Backend.await(() -> text(in, R.id.btn_join).equals("申请加入"));
        // The team shows 2 members before the user applies.
        assertEquals(2, ((GridView) in.findViewById(R.id.grid)).getCount());
        in.findViewById(R.id.btn_join).performClick();
        Backend.await(() -> text(in, R.id.btn_join).equals("申请中"));
        // The application is stored in the server's member list at index 2, after the 2 existing
        // members, with state 0.
        assertEquals(0, team("team1").getAsJsonArray("members").get(2).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void createATeamWithAPickedAvatar() throws Exception {
        Backend.login("13800000000", "123456");
        CreateTeamActivity c = open(CreateTeamActivity.class, new Intent());
        ((EditText) c.findViewById(R.id.et_count)).setText("12");
        ((DropListButton) c.findViewById(R.id.dlb_category)).performClick();
        // Item 6 of the category popup is the sport that is later stored as sport_id 6.
        Backend.popupList().performItemClick(null, 6, 6);
        // The DropListButton inside the title bar acts as the submit button.
        DropListButton done = Backend.find(c.findViewById(R.id.container_title), DropListButton.class);
        done.performClick();
        // Submitting without a team name is refused with a toast, even when the count and the
        // category are already set.
        assertEquals("请填写战队名称", ShadowToast.getTextOfLatestToast());

        ((EditText) c.findViewById(R.id.et_name)).setText("周末网球队");
        c.findViewById(R.id.iv_avatar).performClick();
        // The avatar click opens a chooser dialog, and its select-photo entry starts an activity
        // for a result.
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_selectaphoto).performClick();
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        // Feeds the picker's result back to the screen as the image that photo gives for team.png.
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo("team.png")));
        Backend.quiet();
        done.performClick();
        // Waits until the screen is finishing, then checks the success toast and the stored team.
        Backend.await(c::isFinishing);
        assertEquals("战队创建成功", ShadowToast.getTextOfLatestToast());
        // The new team is stored as team8, with the name, the sport from item 6 and an avatar.
        JsonObject created = team("team8");
        assertEquals("周末网球队", created.get("team_name").getAsString());
        assertEquals(6, created.get("sport_id").getAsInt());
        assertNotNull(created.get("team_avatar"));
    }

    @Test
    public void myTeamsFilterAndLeaderHandlesApplicationsAndRemovesAMember() throws Exception {
        Backend.login("13800000000", "123456");
        final MyTeamListActivity mine = open(MyTeamListActivity.class, new Intent());
        final ListView rows = ((MainListView) mine.findViewById(R.id.listView)).getRefreshableView();
        Backend.quiet();
        // Two rows before any filter is set.
        assertEquals(2, rows.getCount());
        FilterView filter = mine.findViewById(R.id.filter);
        ((View) Backend.withText(filter, "类型").getParent()).performClick();
        Backend.popupList().performItemClick(null, 2, 2);
        // Type item 2 gives 3 rows.
        Backend.await(() -> rows.getCount() == 3);
        ((View) Backend.withText(filter, "身份").getParent()).performClick();
        Backend.popupList().performItemClick(null, 0, 0);
        // The same check as after a pull: right after a filter pick, the list's count must match
        // its adapter.
        assertEquals(rows.getAdapter().getCount(), rows.getCount());
        Backend.quiet();
        assertEquals(2, rows.getCount());
        ((View) Backend.withText(filter, "羽毛球").getParent()).performClick();
        Backend.popupList().performItemClick(null, 0, 0);
        Backend.await(() -> rows.getCount() == 3);
        // Row 1 must open MyTeamDetailActivity for team7.
        rows.performItemClick(null, 1, 1);
        assertEquals("team7", next(mine, MyTeamDetailActivity.class).getStringExtra("team_id"));

        // Team3 is used here because the logged-in user can handle its applications; its button
        // must show the text checked below before it is clicked.
        final MyTeamDetailActivity led = detail(MyTeamDetailActivity.class, "team3");
        Backend.await(() -> text(led, R.id.btn_join).equals("申请名单"));
        led.findViewById(R.id.btn_join).performClick();
        // next returns the intent the click started, and open builds the applications screen from
        // that intent.
        final ApplyMemberActivity apply = open(ApplyMemberActivity.class, next(led, ApplyMemberActivity.class));
        final ListView applicants = ((MainListView) apply.findViewById(R.id.listView)).getRefreshableView();
        // getChildCount > 2 makes sure the rows are laid out, because getChildAt(1) below only
        // returns laid-out children.
        Backend.await(() -> applicants.getCount() == 4 && applicants.getChildCount() > 2);
        final MainListView applyPtr = apply.findViewById(R.id.listView);
        Backend.pull(applyPtr, true);
        assertEquals(applicants.getAdapter().getCount(), applicants.getCount());
        Backend.await(() -> !applyPtr.isHeaderShown() && applicants.getCount() == 4 && applicants.getChildCount() > 2);
        assertEquals("小王", ((TextView) applicants.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Accepting the applicant in row 1 removes that row, so 4 rows become 3; refusing the
        // applicant now in row 1 takes the list to 2.
        applicants.getChildAt(1).findViewById(R.id.btn_accept).performClick();
        Backend.await(() -> applicants.getCount() == 3);
        applicants.getChildAt(1).findViewById(R.id.btn_refuse).performClick();
        Backend.await(() -> applicants.getCount() == 2);

        // A fresh detail screen reloads the members: there are 2 now, with the accepted applicant
        // at index 1.
        final MyTeamDetailActivity again = detail(MyTeamDetailActivity.class, "team3");
        final GridView members = again.findViewById(R.id.grid);
        Backend.await(() -> members.getCount() == 2 && members.getChildCount() == 2);
        assertEquals("小王", ((TextView) members.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Calls the grid's long-click listener directly, then confirms with the dialog's positive
        // button to remove that member, so 2 members become 1.
        members.getOnItemLongClickListener().onItemLongClick(members, members.getChildAt(1), 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> members.getCount() == 1);
        // Removing a member leaves the leader's button text unchanged.
        assertEquals("申请名单", text(again, R.id.btn_join));
    }

    @Test
    public void menuOpensCreateAndMyTeamsWhenLoggedIn() throws Exception {
        Backend.login("13800000000", "123456");
        TeamFragment f = TeamFragment.newInstance();
        Host.show(f);
        // The same title-bar DropListButton, used here as a menu: item 0 opens CreateTeamActivity
        // and item 1 opens MyTeamListActivity.
        DropListButton menu = Backend.find(f.getView().findViewById(R.id.container_title), DropListButton.class);
        menu.performClick();
        Backend.popupList().performItemClick(null, 0, 0);
        next(f.getActivity(), CreateTeamActivity.class);
        menu.performClick();
        Backend.popupList().performItemClick(null, 1, 1);
        next(f.getActivity(), MyTeamListActivity.class);
    }
}
