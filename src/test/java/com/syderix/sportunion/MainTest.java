/*
 * Robolectric tests of MainActivity as the launcher starts it. They cover the four bottom tabs:
 * the stadium tab shown first, tab 1 with only a toast, the discover list with paging, articles
 * and recovery from a failed load, and the mine tab. They also cover the update dialog driven by
 * the stub's version data and the double back press that exits. Tabs are switched by clicking the
 * tab bar and running the pending fragment transactions, and the visible fragment is then found
 * through the fragment manager.
 */
package com.syderix.sportunion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.discover.DiscoverFragment;
import com.syderix.sportunion.module.mine.MineFragment;
import com.syderix.sportunion.module.stadium.StadiumFragment;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.ui.MainActivity;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;
import com.syderix.sportunion.widgets.MainListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static com.syderix.sportunion.Flows.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts from a fresh stub backend and a logged-out user.
        server = Backend.start();
        UserManager.getInstance().logout();
    }

    /** MainActivity as the launcher starts it. */
    private static MainActivity launch() throws Exception {
        // The launcher action and category are set so the activity starts exactly as from the home
        // screen. Backend.quiet is then called so the start-up requests are dealt with before the
        // test looks at the screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.syderix.sportunion", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Backend.quiet();
        return main;
    }

    /**
     * A click only schedules the fragment change; running the pending transactions makes it take
     * effect before shown is called.
     */
    private static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(i).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** The fragment now shown in MainActivity's container. */
    private static Object shown(MainActivity main) {
        // Returns the first fragment that is added and not hidden, or null if none is. Tabs are
        // shown and hidden rather than replaced, so several fragments can be added at once.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void stadiumTabShowsFirstAndTab1IsComingSoon() throws Exception {
        MainActivity main = launch();
        assertTrue(shown(main) instanceof StadiumFragment);
        // Tab 1 only shows a toast; the stadium fragment stays visible.
        tab(main, 1);
        assertEquals("该功能正在完善，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof StadiumFragment);
    }

    @Test
    public void discoverListsPagesAndOpensAnArticle() throws Exception {
        MainActivity main = launch();
        tab(main, 2);
        final DiscoverFragment discover = (DiscoverFragment) shown(main);
        // The list view exists only once the discover layout is inflated. Seven positions are five
        // articles plus the two end rows.
        Backend.await(() -> discover.getView().findViewById(R.id.listview) != null
                && ((MainListView) discover.getView().findViewById(R.id.listview)).getRefreshableView().getCount() == 7);
        MainListView list = discover.getView().findViewById(R.id.listview);
        final ListView rows = list.getRefreshableView();
        Backend.scrollToEnd(main, list);
        // Scrolling to the end loads a second page: eleven positions are nine articles, four more
        // than before.
        Backend.await(() -> rows.getCount() == 11);
        rows.performItemClick(null, 1, 1);
        Intent article = next(main, CommonWebViewActivity.class);
        assertEquals("冬季跑步注意事项", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("url").endsWith("/article/4.html"));
        WebView page = Flows.open(CommonWebViewActivity.class, article).findViewById(R.id.webview);
        // The article page is fetched from the stub at the URL the web view loaded, to check it is
        // the page of the clicked article.
        String shown = new String(Backend.fetch(shadowOf(page).getLastLoadedUrl()), StandardCharsets.UTF_8);
        assertTrue(shown.contains("<h3>冬季跑步注意事项</h3>"));
    }

    @Test
    public void discoverSurvivesAFailedFirstLoad() throws Exception {
        String saved = System.getProperty("sportunion.server");
        MainActivity main = launch();
        // The server property is switched only after launch, so the start-up requests succeed and
        // only the discover tab's first load hits the closed port. It is restored after that
        // failure has been handled.
        System.setProperty("sportunion.server", "http://127.0.0.1:1");
        tab(main, 2);
        final DiscoverFragment discover = (DiscoverFragment) shown(main);
        Backend.quiet();
        System.setProperty("sportunion.server", saved);
        final MainListView list = discover.getView().findViewById(R.id.listview);
        // A pull-to-refresh after the failure loads the full first page, so a failed first load
        // leaves the list able to refresh.
        Backend.pull(list, true);
        Backend.await(() -> list.getRefreshableView().getCount() == 7);
    }

    @Test
    public void tab3ShowsMine() throws Exception {
        MainActivity main = launch();
        tab(main, 3);
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void onlyANewerVersionBringsTheUpdateDialog() throws Exception {
        launch();
        // With the stub's version the same as the app's, no dialog is shown, so the latest dialog
        // is still null.
        AlertDialog none = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNull(none);
        // Raising the server's version code above the app's makes the next launch show the update
        // dialog.
        server.data().getAsJsonObject("appVersion").addProperty("version_code", "2");
        server.data().getAsJsonObject("appVersion").addProperty("version_name", "1.1");
        MainActivity main = launch();
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        // Accepting starts an activity whose data is the download URL. The file served there names
        // the new version, which shows the URL came from the version data.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.quiet();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertTrue(new String(Backend.fetch(download.getDataString()), StandardCharsets.UTF_8).contains("云帆体育 1.1"));
    }

    @Test
    public void backTwiceWithinASecondExits() throws Exception {
        MainActivity main = launch();
        // The first back press only warns with a toast and leaves the activity open; the second,
        // sent right after it, finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出键，就退出...", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
