/*
 * Drives the stadium screens under Robolectric. Each test builds a fragment or activity, uses
 * Backend.await to wait until asynchronously loaded lists reach an expected size, then performs
 * clicks and checks the next started intent, the latest toast or the view contents. Before every
 * test, setUp starts Backend and logs the user out, so tests that need a session call
 * Backend.login themselves. The helpers chain together: homeTab loads the home fragment,
 * detailOfFirstRecommended taps that fragment's first list row and opens the detail activity it
 * launched, and stadiumList opens a list activity and waits for data rows.
 */
package com.syderix.sportunion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import com.syderix.sportunion.module.stadium.fragment.ItemFragment;
import com.syderix.sportunion.module.stadium.ui.StadiumItemFragment;
import com.syderix.sportunion.module.stadium.ui.StadiumBookingActivity;
import org.robolectric.android.controller.ActivityController;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.syderix.sportunion.base.App;
import com.syderix.sportunion.city.CityChooseActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.StadiumFragment;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;
import com.syderix.sportunion.module.stadium.ui.CommentActivity;
import com.syderix.sportunion.module.stadium.ui.CommonSportTypeShowActivity;
import com.syderix.sportunion.module.stadium.ui.ExperienceActivity;
import com.syderix.sportunion.module.stadium.ui.ExperienceDetailsActivity;
import com.syderix.sportunion.module.stadium.ui.GalleryActivity;
import com.syderix.sportunion.module.stadium.ui.MyExperienceDetailsActivity;
import com.syderix.sportunion.module.stadium.ui.NewsActivity;
import com.syderix.sportunion.module.stadium.ui.PublishCommentActivity;
import com.syderix.sportunion.module.stadium.ui.SearchActivity;
import com.syderix.sportunion.module.stadium.ui.ServiceActivityNew;
import com.syderix.sportunion.module.stadium.ui.StadimInfoActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumDetailActivity;
import com.syderix.sportunion.module.stadium.ui.gallery.GalleryUrlActivity;
import com.syderix.sportunion.ui.MapActivity;
import com.syderix.sportunion.ui.MapMutilPointsActivity;
import com.syderix.sportunion.widgets.DropListButton;
import com.syderix.sportunion.widgets.MainListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StadiumTest {

    /**
     * Logging out after Backend starts makes every test begin anonymous, so the ticket and booking
     * tests below must log in explicitly.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        UserManager.getInstance().logout();
    }

    /**
     * getNextStartedActivity takes the recorded intent off the shadow's queue, so consecutive
     * calls check consecutive launches. If nothing was started it returns null and getComponent()
     * throws instead of the assert failing.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity already
     * has its layout inflated and its resume-time loading started.
     */
    private static <T extends Activity> T open(Class<T> type, Intent i) {
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The home tab with its three lists loaded. */
    private static StadiumFragment homeTab() throws Exception {
        final StadiumFragment f = StadiumFragment.newInstance();
        Host.show(f);
        final ListView list = f.getView().findViewById(R.id.listview);
        final ViewPager banner = f.getView().findViewById(R.id.convenientBanner);
        final ViewPager sports = f.getView().findViewById(R.id.myviewpager);
        // The recommended list must hold exactly 5 rows and both pagers need adapters before any
        // test reads them; the pull-up test relies on this starting count of 5 when it expects 8.
        Backend.await(() -> list.getAdapter().getCount() == 5 && banner.getAdapter() != null && sports.getAdapter() != null);
        return f;
    }

    /** The sport grid page whose first cell has this name. */
    private static GridView sportPage(StadiumFragment f, String first) {
        ViewPager sports = f.getView().findViewById(R.id.myviewpager);
        // Only pages the ViewPager has already instantiated are its children, so only those can be
        // found. With two sport pages, both are instantiated.
        for (int i = 0; i < sports.getChildCount(); i++) {
            GridView page = (GridView) sports.getChildAt(i);
            if (first.equals(((TextView) page.getChildAt(0).findViewById(R.id.tvAppName)).getText().toString())) {
                return page;
            }
        }
        // A name that begins no instantiated page fails the test rather than returning null.
        throw new AssertionError("no page starting with " + first);
    }

    private static StadiumActivity stadiumList(Intent i) throws Exception {
        final StadiumActivity a = open(StadiumActivity.class, i);
        // A count above 2 means at least one data row besides the header and footer rows that
        // names skips.
        Backend.await(() -> ((MainListView) a.findViewById(R.id.sblistview)).getRefreshableView().getCount() > 2);
        return a;
    }

    /** Names of the rows of a stadium list (header and footer rows left out). */
    private static String names(StadiumActivity a) {
        ListView lv = ((MainListView) a.findViewById(R.id.sblistview)).getRefreshableView();
        StringBuilder sb = new StringBuilder();
        // Index 0 and the last index are skipped as header and footer. Each row is rebuilt through
        // the adapter rather than read from the children, so off-screen rows count too. Two rows
        // give a string such as "A;B;".
        for (int i = 1; i < lv.getCount() - 1; i++) {
            sb.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.name)).getText()).append(';');
        }
        return sb.toString();
    }

    private static StadiumDetailActivity detailOfFirstRecommended() throws Exception {
        StadiumFragment f = homeTab();
        ListView list = f.getView().findViewById(R.id.listview);
        // Clicks row 0 of the recommended list; the tests that use this helper expect the detail
        // for 昆明市体育馆.
        list.performItemClick(list.getChildAt(0), 0, 0);
        return open(StadiumDetailActivity.class, next(f.getActivity(), StadiumDetailActivity.class));
    }

    @Test
    public void homeTabShowsBannerSportsAndListAndPullUpAddsPage2() throws Exception {
        StadiumFragment f = homeTab();
        // The banner has 3 pages and the sports pager has 2; the sportPage lookups show that one
        // page begins with 足球 and the other with 更多.
        assertEquals(3, ((ViewPager) f.getView().findViewById(R.id.convenientBanner)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) f.getView().findViewById(R.id.myviewpager)).getAdapter().getCount());
        assertEquals("足球", ((TextView) sportPage(f, "足球").getChildAt(0).findViewById(R.id.tvAppName)).getText().toString());

        final ListView list = f.getView().findViewById(R.id.listview);
        PullToRefreshScrollView ptr = f.getView().findViewById(R.id.pull_refresh_scrollview);
        // Scrolling the pull-to-refresh container to its end loads the next page, which adds 3
        // rows to the first 5.
        Backend.scrollToEnd(f.getActivity(), ptr);
        Backend.await(() -> list.getAdapter().getCount() == 8);
    }

    @Test
    public void tapOnAStadiumOpensItsDetail() throws Exception {
        StadiumDetailActivity d = detailOfFirstRecommended();
        assertEquals("昆明市体育馆", ((TextView) d.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void otherCityIsNotSupportedYet() throws Exception {
        StadiumFragment f = homeTab();
        // Tapping the 昆明 label starts CityChooseActivity for a result.
        Backend.withText(f.getView(), "昆明").performClick();
        Intent pick = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        CityChooseActivity c = open(CityChooseActivity.class, pick);
        // The city list is found as the parent of the row that shows 北京.
        ListView cities = (ListView) Backend.withText(c.findViewById(R.id.container_content), "北京").getParent();
        // Position 1 is clicked with a null view; the list's own click listener maps that position
        // to the city, which the toast check below shows is 北京.
        cities.performItemClick(null, 1, 1);
        // Robolectric does not pass results between activities, so the chooser's result intent is
        // handed back to the fragment's activity by hand.
        shadowOf(f.getActivity()).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("北京暂不支持，敬请期待。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsOnlyMatchingStadiumsAndOpensOne() throws Exception {
        SearchActivity s = open(SearchActivity.class, new Intent());
        EditText box = s.findViewById(R.id.search_title);
        box.setText("翠湖");
        // The search is submitted through the IME search action, which is what starts the result
        // list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StadiumActivity list = stadiumList(next(s, StadiumActivity.class));
        // Only the one matching stadium is listed between the header and the footer.
        assertEquals("翠湖羽毛球馆;", names(list));
        ((MainListView) list.findViewById(R.id.sblistview)).getRefreshableView().performItemClick(null, 1, 1);
        final StadiumDetailActivity d = open(StadiumDetailActivity.class, next(list, StadiumDetailActivity.class));
        // The detail counts as loaded once its tab pager pager2 exists.
        Backend.await(() -> d.findViewById(R.id.pager2) != null);
    }

    @Test
    public void sportCellListsItsStadiumsHotOrNear() throws Exception {
        StadiumFragment f = homeTab();
        // Taps the second cell of the 足球 page.
        sportPage(f, "足球").getChildAt(1).findViewById(R.id.ivAppIcon).performClick();
        // The GPS position is set before stadiumList opens the activity, so the near ordering has
        // a location to measure distances from.
        App.setGpsLatitude(24.88);
        App.setGpsLongitude(102.82);
        final StadiumActivity a = stadiumList(next(f.getActivity(), StadiumActivity.class));
        // The hot ordering puts 昆明市体育馆 first; switching to near reverses the two, and switching
        // back to hot puts 昆明市体育馆 first again.
        assertEquals("昆明市体育馆;呈贡体育中心;", names(a));
        a.findViewById(R.id.nearLinearLayout).performClick();
        Backend.await(() -> names(a).equals("呈贡体育中心;昆明市体育馆;"));

        a.findViewById(R.id.hotLinearLayout).performClick();
        Backend.await(() -> names(a).startsWith("昆明市体育馆"));
    }

    @Test
    public void pullUpInAStadiumListAddsThePage() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StadiumActivity.class);
        final StadiumActivity a = stadiumList(i);
        // Splitting on ';' drops the trailing empty string, so "a;b;" gives 2; here 5 names are
        // expected.
        assertEquals(5, names(a).split(";").length);
        final MainListView ptr = a.findViewById(R.id.sblistview);
        Backend.scrollToEnd(a, ptr);
        // Pulling up adds the next page, taking the list from 5 names to 8.
        Backend.await(() -> names(a).split(";").length == 8);
    }

    @Test
    public void moreCellOpensAllSports() throws Exception {
        StadiumFragment f = homeTab();
        // 更多 is the first cell of its own page.
        sportPage(f, "更多").getChildAt(0).findViewById(R.id.ivAppIcon).performClick();
        CommonSportTypeShowActivity all = open(CommonSportTypeShowActivity.class, next(f.getActivity(), CommonSportTypeShowActivity.class));
        ViewPager pager = all.findViewById(R.id.myviewpager);
        // All sports fit on a single grid page of 8 cells.
        assertEquals(1, pager.getAdapter().getCount());
        GridView page = (GridView) pager.getChildAt(0);
        assertEquals(8, page.getCount());
        page.getChildAt(3).findViewById(R.id.ivAppIcon).performClick();
        // Tapping cell index 3 passes sport_id "3" to the stadium list, and the chooser finishes
        // itself once the list has started.
        assertEquals("3", next(all, StadiumActivity.class).getStringExtra("sport_id"));
        assertTrue(all.isFinishing());
    }

    @Test
    public void detailShowsAddressPhoneTabsAndProducts() throws Exception {
        final StadiumDetailActivity d = detailOfFirstRecommended();
        // indicator2 becoming visible marks the detail data as bound, so the address and phone can
        // be read after this point.
        Backend.await(() -> d.findViewById(R.id.indicator2) != null && d.findViewById(R.id.indicator2).getVisibility() == View.VISIBLE);
        assertEquals("五华区东风西路1号", ((TextView) d.findViewById(R.id.address)).getText().toString());
        assertEquals("0871-60018888", ((TextView) d.findViewById(R.id.phone)).getText().toString());
        ViewPager sports = d.findViewById(R.id.pager);
        // The first sports page joins the sport name and its facilities with a newline.
        assertEquals("篮球\n停车场  淋浴  更衣室", ((TextView) sports.getChildAt(0)).getText().toString());
        ((ListView) d.findViewById(R.id.listview)).setSelection(2);
        final ViewPager tabs = d.findViewById(R.id.pager2);
        // The detail has 3 tabs: the first is titled with the sport's booking and the last with
        // the stadium details.
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("篮球场预定", tabs.getAdapter().getPageTitle(0));
        assertEquals("场馆详情", tabs.getAdapter().getPageTitle(2));
        // The first tab's hlistview must list 7 days before its first row is read.
        Backend.await(() -> {
            ListView l = tabs.getChildAt(0).findViewById(R.id.hlistview);
            return l.getAdapter() != null && l.getAdapter().getCount() == 7;
        });
        View today = ((ListView) tabs.getChildAt(0).findViewById(R.id.hlistview)).getChildAt(0);
        // Row 0 is today; its weekday label starts with 星期 and it shows a count of 42.
        assertTrue(((TextView) today.findViewById(R.id.week)).getText().toString().startsWith("星期"));
        assertEquals("42", ((TextView) today.findViewById(R.id.count)).getText().toString());

        // After switching to the last tab, every instantiated page is checked, because which child
        // holds that tab is not fixed. A page with 2 rows, one showing 次卡  ￥30, ends the wait.
        tabs.setCurrentItem(2);
        Backend.await(() -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                ListView l = tabs.getChildAt(i).findViewById(R.id.hlistview);
                if (l.getAdapter() != null && l.getAdapter().getCount() == 2 && Backend.withText(l, "次卡  ￥30") != null) {
                    return true;
                }
            }
            return false;
        });

        // A second detail activity is built from the same intent and recreated, as on rotation.
        // Afterwards the new instance must again show 3 tabs.
        final ActivityController<StadiumDetailActivity> turned = Robolectric.buildActivity(StadiumDetailActivity.class, d.getIntent()).setup();
        Backend.await(() -> turned.get().findViewById(R.id.pager2) != null);
        turned.recreate();
        Backend.await(() -> turned.get().findViewById(R.id.pager2) != null);
        assertEquals(3, ((ViewPager) turned.get().findViewById(R.id.pager2)).getAdapter().getCount());
    }

    @Test
    public void galleryOpensAndAPictureOpensFull() throws Exception {
        StadiumDetailActivity d = detailOfFirstRecommended();
        d.findViewById(R.id.tv_gallery).performClick();
        final GalleryActivity g = open(GalleryActivity.class, next(d, GalleryActivity.class));
        final GridView grid = g.findViewById(R.id.gridView);
        // Waits for 4 pictures and for the grid to lay out cells before the third one is clicked.
        Backend.await(() -> grid.getCount() == 4 && grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent full = next(g, GalleryUrlActivity.class);
        // The clicked position travels as the position extra, and GalleryUrlActivity opens its
        // pager on that page.
        assertEquals(2, full.getIntExtra("position", -1));
        GalleryUrlActivity u = open(GalleryUrlActivity.class, full);
        assertEquals(2, ((ViewPager) u.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void commentsListWithMaskedNames() throws Exception {
        StadiumDetailActivity d = detailOfFirstRecommended();
        d.findViewById(R.id.tv_comment).performClick();
        final CommentActivity c = open(CommentActivity.class, next(d, CommentActivity.class));
        // The comment list shows 2 comments: one author's phone number appears with its middle
        // digits masked as 138***45678, and the nickname 老张 appears unchanged.
        Backend.await(() -> ((ListView) c.findViewById(R.id.commentListView)).getCount() == 2);
        assertNotNull(Backend.withText(c.findViewById(R.id.commentListView), "138***45678"));
        assertNotNull(Backend.withText(c.findViewById(R.id.commentListView), "老张"));
    }

    @Test
    public void servicesShowTheirContent() throws Exception {
        StadiumDetailActivity d = detailOfFirstRecommended();
        d.findViewById(R.id.tv_service).performClick();
        ServiceActivityNew s = open(ServiceActivityNew.class, next(d, ServiceActivityNew.class));
        final WebView web = s.findViewById(R.id.webview);
        // The service content is loaded through loadDataWithBaseURL. The shadow records the last
        // such call, so null means nothing has been loaded yet.
        Backend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("淋浴"));
    }

    @Test
    public void mapButtonsOpenMapsOrSayThereIsNoPosition() throws Exception {
        StadiumDetailActivity d = detailOfFirstRecommended();
        // Tapping the address opens a map whose title and first marker both carry the stadium
        // name.
        d.findViewById(R.id.address).performClick();
        MapActivity map = open(MapActivity.class, next(d, MapActivity.class));
        assertEquals("昆明市体育馆", ((TextView) map.findViewById(R.id.title)).getText().toString());
        assertEquals("昆明市体育馆", ((MapView) map.findViewById(R.id.map)).getMap().getMarkers().get(0).getTitle());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), StadiumActivity.class);
        // sport_id 7 selects a list whose stadiums lack location info, so the all-points map opens
        // with no markers and a row's address icon only shows a toast.
        i.putExtra("sport_id", "7");
        StadiumActivity billiards = stadiumList(i);
        // The map button is found by its type inside the title bar.
        Backend.find(billiards.findViewById(R.id.container_title), DropListButton.class).performClick();
        MapMutilPointsActivity all = open(MapMutilPointsActivity.class, next(billiards, MapMutilPointsActivity.class));
        assertEquals(0, ((MapView) all.findViewById(R.id.map)).getMap().getMarkers().size());
        ListView rows = ((MainListView) billiards.findViewById(R.id.sblistview)).getRefreshableView();
        // Child 1 is the first data row after the header.
        rows.getChildAt(1).findViewById(R.id.addressImageView).performClick();
        assertEquals("缺少位置信息,未能定位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stadiumInfoShowsItsBean() {
        StadiumBean bean = new StadiumBean();
        bean.setStadium_name("拓东体育场");
        bean.setStadium_addr("官渡区拓东路88号");
        bean.setStadium_tel("0871-60028888");
        bean.setPrice_note("40元/小时");
        bean.setService_note("免费停车");
        // sportId is a comma-separated list; "0,6" yields 2 grid cells.
        bean.setSportId("0,6");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StadimInfoActivity.class);
        i.putExtra("bean", bean);
        StadimInfoActivity a = open(StadimInfoActivity.class, i);
        assertEquals("拓东体育场", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("官渡区拓东路88号", ((TextView) a.findViewById(R.id.address)).getText().toString());
        assertEquals(2, ((GridView) a.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void takingATicketCountsItAndNoneLeftIsRefused() throws Exception {
        // Taking a ticket needs a session, and setUp has logged out.
        Backend.login("13800000000", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExperienceDetailsActivity.class);
        i.putExtra("ticket_id", "102t1");
        final ExperienceDetailsActivity a = open(ExperienceDetailsActivity.class, i);
        final TextView take = a.findViewById(R.id.take);
        // Ticket 102t1 starts with take at 0 out of a num of 5.
        Backend.await(() -> "0".equals(take.getText().toString()));
        assertEquals("5", ((TextView) a.findViewById(R.id.num)).getText().toString());
        a.findViewById(R.id.take_btn).performClick();
        // A successful take raises take to 1 and shows 领取成功.
        Backend.await(() -> "1".equals(take.getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        i.putExtra("ticket_id", "103t1");
        // The toast is reset first, so the wait below cannot be satisfied by the toast left over
        // from 102t1.
        ShadowToast.reset();
        open(ExperienceDetailsActivity.class, i).findViewById(R.id.take_btn).performClick();
        Backend.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.quiet();

        i.putExtra("ticket_id", "101t2");
        final ExperienceDetailsActivity none = open(ExperienceDetailsActivity.class, i);
        // Ticket 101t2 already shows 1 taken, and the take_btn click below is refused with 领取失败.
        Backend.await(() -> "1".equals(((TextView) none.findViewById(R.id.take)).getText().toString()));
        ShadowToast.reset();
        none.findViewById(R.id.take_btn).performClick();
        Backend.await(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));

        final ExperienceActivity mine = open(ExperienceActivity.class, new Intent());
        final ListView rows = ((MainListView) mine.findViewById(R.id.listView)).getRefreshableView();
        // The 4 rows are a header, a footer and two tickets; row 1 is the 拓东体育场 ticket with id
        // 102t1.
        Backend.await(() -> rows.getCount() == 4);
        assertEquals("拓东体育场体验券", ((TextView) rows.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("102t1", next(mine, MyExperienceDetailsActivity.class).getStringExtra("ticket_id"));
        // After a pull-down refresh, once the header has hidden the count must still be 4, so the
        // refresh replaces rows rather than appending duplicates.
        Backend.pull(mine.findViewById(R.id.listView), true);
        Backend.await(() -> !((MainListView) mine.findViewById(R.id.listView)).isHeaderShown());
        assertEquals(4, rows.getCount());
    }

    @Test
    public void sportDaysTabListsOnceBooksAndTabsSurviveRecreation() throws Exception {
        Backend.login("13800000000", "123456");
        // Both fragments go into the same container of the Host activity and are tagged, so they
        // can be found again after recreation.
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        final FragmentManager fm = host.get().getSupportFragmentManager();
        final Fragment days = ItemFragment.newInstance("2", "105");
        fm.beginTransaction().add(R.id.container_fragment, days, "days")
                .add(R.id.container_fragment, StadiumItemFragment.newInstance(2), "orders").commitNow();
        ListView rows = ((MainListView) days.getView().findViewById(R.id.listview)).getRefreshableView();
        // The days list holds 7 days plus header and footer rows.
        Backend.await(() -> rows.getCount() == 7 + 2);
        rows.performItemClick(null, 1, 1);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Row 1 is today, so the booking intent must carry today's date in yyyy-MM-dd form,
        // computed the same way the test computes it.
        assertEquals(today, next(host.get(), StadiumBookingActivity.class).getStringExtra("booktime"));
        // Detaching and reattaching destroys and rebuilds the fragment's view; the rebuilt list
        // must still hold 9 rows, not a doubled load.
        fm.beginTransaction().detach(days).commitNow();
        fm.beginTransaction().attach(days).commitNow();
        final ListView again = ((MainListView) days.getView().findViewById(R.id.listview)).getRefreshableView();
        Backend.quiet();
        assertEquals(7 + 2, again.getCount());

        // After the activity is recreated, the fragments are looked up by tag; orders must reach 5
        // rows and days 7, each plus header and footer.
        host.recreate();
        final FragmentManager turned = host.get().getSupportFragmentManager();
        Backend.await(() -> ((MainListView) turned.findFragmentByTag("orders").getView().findViewById(R.id.listview)).getRefreshableView().getCount() == 5 + 2
                && ((MainListView) turned.findFragmentByTag("days").getView().findViewById(R.id.listview)).getRefreshableView().getCount() == 7 + 2);
    }

    @Test
    public void newsOpens() {
        NewsActivity a = open(NewsActivity.class, new Intent());
        assertEquals("我的消息", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void publishCommentPicksAndDeletesAPhoto() throws Exception {
        PublishCommentActivity a = open(PublishCommentActivity.class, new Intent());
        ImageView p = a.findViewById(R.id.iv_fetch_photo);
        p.performClick();
        // The photo picker is started for a result with ACTION_GET_CONTENT, and its result is
        // delivered by hand with a URI from Flows.photo.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Flows.photo("photo.png")));
        // The main looper is idled so that work the result posts to it runs before the drawable is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once a photo is set the preview no longer comes from R.drawable.icon; deleting the photo
        // puts that icon back.
        assertFalse(shadowOf(p.getDrawable()).getCreatedFromResId() == R.drawable.icon);
        a.findViewById(R.id.iv_delete_photo).performClick();
        assertEquals(R.drawable.icon, shadowOf(p.getDrawable()).getCreatedFromResId());
    }
}
