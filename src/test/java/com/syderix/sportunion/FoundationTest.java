/*
 * Robolectric tests of the app-wide layer. They check what the App class sets up at start (sport
 * and date lists, device id, version, screen width) and that the shared web view screen loads a
 * url, falls back to a default title, or shows inline content. They also check that NetWorkHelper
 * sends each reply to the success, fail or error callback of a CommonHandler. Every test starts
 * the stub backend first, and the error case reaches a server that is not there by switching the
 * sportunion.server property for one request.
 */
package com.syderix.sportunion;

import android.content.Intent;
import android.os.Message;
import android.webkit.WebView;
import android.widget.TextView;

import com.syderix.sportunion.base.App;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started even for tests without requests, so the App's start-up work finds
        // a server to talk to.
        Backend.start();
    }

    @Test
    public void appStartsFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getInstance());
        assertEquals(8, MetaProvider.sportList.size());
        assertEquals("游泳", MetaProvider.sportList.get(3).getName());
        // The date list holds eight entries, the first being today's label and the second
        // tomorrow's date in the yyyy-M-d pattern, which has no leading zeros in month or day.
        assertEquals(8, MetaProvider.dateList.size());
        assertEquals("今天", MetaProvider.dateList.get(0).getName());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-M-d").format(tomorrow.getTime()), MetaProvider.dateList.get(1).getName());
        assertNotNull(App.getDeviceId_2());
        assertEquals("1.0", App.getAppVersionName());
        assertTrue(App.getScreenWidth() > 0);
        // the database opens on first use
        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void webViewShowsTitleAndUrl() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        i.putExtra("title", "协议");
        i.putExtra("url", "file:///android_asset/x.htm");
        CommonWebViewActivity a = Robolectric.buildActivity(CommonWebViewActivity.class, i).setup().get();
        assertEquals("协议", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("file:///android_asset/x.htm", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());

        // Without extras the screen keeps its default title.
        CommonWebViewActivity b = Robolectric.buildActivity(CommonWebViewActivity.class).setup().get();
        assertEquals("浏览器内容", ((TextView) b.findViewById(R.id.title)).getText().toString());

        // With only a content extra, the page is loaded as data with a base URL and never through
        // loadUrl, so the last loaded URL stays null.
        i = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("content", "<b>入场须知</b>");
        WebView c = Robolectric.buildActivity(CommonWebViewActivity.class, i).setup().get().findViewById(R.id.webview);
        assertNull(shadowOf(c).getLastLoadedUrl());
        assertTrue(shadowOf(c).getLastLoadDataWithBaseURL().data.contains("入场须知"));
    }

    /** Records which of the handler's callbacks a reply reached. */
    static class Recorder extends CommonHandler {
        /**
         * Which callback ran, as "success", "fail" or "error"; null until a reply arrives, which
         * is what post waits for.
         */
        String called;
        Message msg;

        /**
         * The handler is built from the application context, since these requests run outside any
         * activity.
         */
        Recorder() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Message.obtain copies the message, because Android recycles the original once the
         * handler returns, and the fields would then be cleared before the test reads them.
         */
        @Override
        public void onSuccess(Message m) {
            called = "success";
            msg = Message.obtain(m);
        }

        @Override
        public void onFail(Message m) {
            called = "fail";
            msg = Message.obtain(m);
        }

        @Override
        public void onError(Message m) {
            called = "error";
            msg = Message.obtain(m);
        }
    }

    /**
     * The 7 passed in comes back as the message's what, which is how the test ties a reply to its
     * request.
     */
    private Recorder post(String url, Map<String, String> params) throws Exception {
        final Recorder r = new Recorder();
        NetWorkHelper.getHelper(RuntimeEnvironment.getApplication()).doStringRequestWithParams(url, r, params, 7);
        Backend.await(() -> r.called != null);
        return r;
    }

    @Test
    public void repliesReachTheirCallbacks() throws Exception {
        String login = "http://203.0.113.1:8080/SportWeb/login/LoginAction_doLogin.action";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_name", "13800000000");
        params.put("user_password", "123456");
        Recorder ok = post(login, params);
        assertEquals("success", ok.called);
        assertEquals(7, ok.msg.what);
        assertTrue(ok.msg.obj.toString().contains("session_id"));

        // A wrong password still gets a reply, which reaches onFail with 2 in arg2.
        params.put("user_password", "wrong");
        Recorder fail = post(login, params);
        assertEquals("fail", fail.called);
        assertEquals(2, fail.msg.arg2);

        // Pointing the app at a closed local port makes the request fail at the transport, which
        // reaches onError while keeping the request's what. The old value is restored in finally
        // so the later tests reach the stub again.
        String saved = System.getProperty("sportunion.server");
        System.setProperty("sportunion.server", "http://127.0.0.1:1");
        try {
            Recorder err = post(login, params);
            assertEquals("error", err.called);
            assertEquals(7, err.msg.what);
        } finally {
            System.setProperty("sportunion.server", saved);
        }
    }
}
