/*
 * Static helpers shared by the screen tests for the multi-step flows of the app. They cover
 * following started activities, opening them through Robolectric, and making a picked photo. They
 * also walk from the stadium home tab to a stadium's detail, its booking tabs and its time grid,
 * then choose slots, create the order and pay it from the wallet. The stadium helpers must run in
 * order: detail, then tab, then booking through chooseTwoSlots, then order, then choose or
 * payByWallet. Each waits on Backend.await because every screen fills in from asynchronous replies
 * of the stub backend.
 */
package com.syderix.sportunion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syderix.sportunion.module.stadium.StadiumFragment;
import com.syderix.sportunion.module.stadium.ui.PayActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumBookingActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumDetailActivity;
import com.syderix.sportunion.widgets.TextItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the steps a user takes through the app, shared by the tests of several screens. */
final class Flows {

    /**
     * Robolectric's getNextStartedActivity removes the intent from the queue, so each call checks
     * the next screen in launch order. An activity that started nothing gives a null intent and
     * fails here.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * setup runs the full create, start and resume cycle, so the returned activity has its views
     * and has issued its first requests.
     */
    static <T extends Activity> T open(Class<T> type, Intent i) {
        return Robolectric.buildActivity(type, i).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A picture in the app's cache, as a photo the user could pick. */
    static Uri photo(String name) throws Exception {
        // A 300 by 300 PNG is written to the cache directory and returned as a file Uri, standing
        // in for what a picker would return.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** The detail of a recommended stadium of the home tab, with its booking tabs loaded. */
    static StadiumDetailActivity detail(int row) throws Exception {
        // The home list's adapter reports five rows once the recommended stadiums have loaded. The
        // row passed in is both the clicked view's index and its position.
        StadiumFragment f = StadiumFragment.newInstance();
        Host.show(f);
        final ListView list = f.getView().findViewById(R.id.listview);
        Backend.await(() -> list.getAdapter().getCount() == 5);
        list.performItemClick(list.getChildAt(row), row, row);
        final StadiumDetailActivity d = open(StadiumDetailActivity.class, next(f.getActivity(), StadiumDetailActivity.class));
        // The booking pager appears only after the detail's data arrives. The selection of row 2
        // then positions the detail's list for the tab lookups that follow.
        Backend.await(() -> d.findViewById(R.id.pager2) != null);
        ((ListView) d.findViewById(R.id.listview)).setSelection(2);
        return d;
    }

    /** The list of one booking tab of a detail, once loaded. */
    static ListView tab(StadiumDetailActivity d, final int index, final int rows) throws Exception {
        // A ViewPager keeps neighbouring pages as children too, so the loop scans every child for
        // the list that has the expected row count and has laid out rows. The one-element array
        // carries the match out of the lambda, which can only assign through a final reference.
        final ViewPager tabs = d.findViewById(R.id.pager2);
        tabs.setCurrentItem(index);
        final ListView[] found = new ListView[1];
        Backend.await(() -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                ListView l = tabs.getChildAt(i).findViewById(R.id.hlistview);
                if (l.getAdapter() != null && l.getAdapter().getCount() == rows && l.getChildCount() > 0) {
                    found[0] = l;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Collects TextItem views depth first in layout order and does not descend into a TextItem.
     * chooseTwoSlots relies on this order for "the first two" cells.
     */
    private static void cells(View root, List<TextItem> into) {
        if (root instanceof TextItem) {
            into.add((TextItem) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                cells(((ViewGroup) root).getChildAt(i), into);
            }
        }
    }

    /** The site by time cells of a booking screen, once loaded. */
    static List<TextItem> grid(final StadiumBookingActivity b) throws Exception {
        // The list is cleared at each check so that repeated checks do not collect the same cells
        // twice.
        final List<TextItem> all = new ArrayList<TextItem>();
        Backend.await(() -> {
            all.clear();
            cells(b.findViewById(R.id.table), all);
            return all.size() > 0;
        });
        return all;
    }

    /** Books the first two free court slots of a day (a row of the first tab) at a recommended stadium. */
    static StadiumBookingActivity chooseTwoSlots(int stadium, int day) throws Exception {
        // Tab 0 lists seven days, and the day index picks one of them. Only enabled cells whose
        // text ends with a price in 元 count as free slots, and the counter stops clicking after
        // two, so the rest of the grid is left alone.
        StadiumDetailActivity d = detail(stadium);
        ListView days = tab(d, 0, 7);
        days.performItemClick(days.getChildAt(day), day, day);
        StadiumBookingActivity b = open(StadiumBookingActivity.class, next(d, StadiumBookingActivity.class));
        int chosen = 0;
        for (TextItem cell : grid(b)) {
            if (cell.isEnabled() && cell.getText().toString().endsWith("元") && chosen < 2) {
                cell.performClick();
                chosen++;
            }
        }
        return b;
    }

    /** Creates the order of the chosen slots and opens PayActivity for it. */
    static PayActivity order(final StadiumBookingActivity b) throws Exception {
        // The booking screen finishes only after the order has been created, and it then starts
        // PayActivity for it.
        b.findViewById(R.id.pay_btn).performClick();
        Backend.await(b::isFinishing);
        return open(PayActivity.class, next(b, PayActivity.class));
    }

    /**
     * Type 0 is the wallet, as payByWallet uses it.
     */
    static void choose(PayActivity p, int type) {
        ListView types = p.findViewById(R.id.pay_type_listview);
        types.performItemClick(types.getChildAt(type), type, type);
    }

    static String result(PayActivity p) {
        return ((TextView) p.findViewById(R.id.payResultTextView)).getText().toString();
    }

    /** Pays an order by wallet once the balance shows; returns the order number. */
    static String payByWallet(final PayActivity p) throws Exception {
        // The wallet option is chosen only after the balance tip has loaded. The order number
        // returned is the body extra the order was opened with, which MineTest compares with the
        // number shown on the order's details.
        final TextView wallet = p.findViewById(R.id.WalletTipsTextView);
        Backend.await(() -> wallet.getText().toString().startsWith("钱包可用余额："));
        choose(p, 0);
        p.findViewById(R.id.pay).performClick();
        Backend.await(() -> "支付成功。".equals(result(p)));
        return p.getIntent().getStringExtra("body");
    }

    private Flows() {
    }
}
