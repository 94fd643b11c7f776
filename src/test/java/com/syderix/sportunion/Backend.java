/*
 * Runs a BackendServer inside the test JVM and drives the app against it. start() replaces the
 * server and puts its address in the sportunion.server system property, which the app's requests
 * then use. await() and quiet() advance Robolectric's paused main looper in 20 ms steps while
 * sleeping in real time, so replies from network threads are delivered on the main thread. The
 * other helpers fake touch drags and search view trees depth first.
 */
package com.syderix.sportunion;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.ui.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in in this JVM, and a bounded wait for Volley's replies. */
public final class Backend {

    /**
     * The one live server for all callers; start() stops the old one, so no test sees data changed
     * by an earlier one.
     */
    private static BackendServer server;

    /** Starts a fresh stand-in (its seeded state) and points the app's server setting at it. */
    public static synchronized BackendServer start() throws IOException {
        if (server != null) {
            server.stop();
        }
        // Port 0 is passed in, and the actual address is read back from url().
        server = BackendServer.start(0);
        System.setProperty("sportunion.server", server.url());
        return server;
    }

    /** What the stand-in answers at this address, as a browser or image view would fetch it. */
    public static byte[] fetch(String url) throws IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time because real threads do the network work, while the
        // looper's clock moves only through idleFor.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets replies still on their way arrive (the screen asked twice), as a user would wait. */
    public static void quiet() throws Exception {
        // Fifteen rounds of 20 ms idle and 20 ms sleep: about 300 ms on both clocks, with no
        // condition to stop early.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Logs in through the login screen. */
    public static void login(String phone, String password) throws Exception {
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone)).setText(phone);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        // Without this, a toast from an earlier step would end the wait at once.
        ShadowToast.reset();
        a.findViewById(R.id.login).performClick();
        // Success is taken to finish the screen and failure to show a toast; either ends the wait,
        // and nothing here checks which.
        await(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    /** Drags a pull-to-refresh view down from its top (or up from its bottom) and lets go. */
    public static void pull(View ptr, boolean fromStart) {
        long t = SystemClock.uptimeMillis();
        // From the start the finger lands at y = 10 and moves 40 px down per step; from the end it
        // lands 10 px above the bottom and moves up; ten steps make 400 px, released at the last
        // point 120 ms after the press.
        float x = 50, y = fromStart ? 10 : ptr.getHeight() - 10, step = fromStart ? 40 : -40;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }

    /** Swipes a pull-to-refresh view up until its end shows, then pulls that end. */
    public static void scrollToEnd(android.app.Activity a, PullToRefreshBase<?> ptr) {
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 10 && ptr.getRefreshableView().canScrollVertically(1); i++) {
            pull(ptr, false);
            // Laying out the window again at its current size lets the list place its rows for the
            // new position before canScrollVertically is asked again.
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        }
        // One more drag from the bottom once the end shows: this is the pull-up the view answers.
        pull(ptr, false);
    }

    /** The list of the popup window shown last (a drop list or a filter). */
    public static android.widget.ListView popupList() {
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return find(pop.getContentView(), android.widget.ListView.class);
    }

    /** The first view under root of this type. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Pre-order, depth first: root itself may match, the first match in child order wins, and
        // null means none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Backend() {
    }
}
