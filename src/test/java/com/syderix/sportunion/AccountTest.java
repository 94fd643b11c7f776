/*
 * Robolectric tests for registration, interest picking, login and password change, run against a
 * BackendServer from Backend.start with any stored login cleared first. Screens are driven by
 * typing into fields and clicking views, and outcomes are read from toasts, finishing state and
 * UserManager. Backend.await is handed the condition each asynchronous step must reach before the
 * test continues. Backend.login supplies logged-in or rejected users.
 */
package com.syderix.sportunion;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.ui.InterestSelectActivity;
import com.syderix.sportunion.stub.BackendServer;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.ui.ModifyPWActivity;
import com.syderix.sportunion.ui.RegisterActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging out here keeps a login saved by an earlier test out of this one.
        UserManager.getInstance().logout();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The register screen with a phone, its code as sent, a password, and the agreement ticked. */
    private RegisterActivity fillIn(String phone) throws Exception {
        // Requests a code, waits for the 验证码已发送。 toast, then types the code the server recorded
        // for that phone; toasts are reset first so an old one cannot satisfy the wait.
        final RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone, phone);
        ShadowToast.reset();
        a.findViewById(R.id.time_btn).performClick();
        Backend.await(() -> "验证码已发送。".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.code, server.sentCode(phone));
        type(a, R.id.password, "abcdef");
        type(a, R.id.sure_password, "abcdef");
        a.findViewById(R.id.deal_layout).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());
        return a;
    }

    @Test
    public void registerANewPhoneEndsLoggedIn() throws Exception {
        final RegisterActivity a = fillIn("13900000001");

        a.findViewById(R.id.interests_layout).performClick();
        // The interests row opens the picker for a result; that intent both builds the picker and
        // later carries the result back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        final InterestSelectActivity s = Robolectric.buildActivity(InterestSelectActivity.class, pick).setup().get();
        final TagFlowLayout tags = s.findViewById(R.id.id_flowlayout);
        // The picker's ten tags come from the server, with 其他 last.
        Backend.await(() -> tags.getChildCount() == 10);
        assertEquals("其他", ((android.widget.TextView) tags.getChildAt(9)).getText().toString());
        // Picking the tags at index 1 and 3 yields ids "1,3", which the saved user later shows as
        // 篮球,游泳.
        tags.getChildAt(1).performClick();
        tags.getChildAt(3).performClick();
        ((ViewGroup) tags.getParent()).getChildAt(1).performClick();
        assertEquals("1,3", shadowOf(s).getResultIntent().getStringExtra("interestsIds"));
        // Delivers the picker's result to the register screen as if the picker had returned
        // RESULT_OK.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());

        a.findViewById(R.id.register).performClick();
        // Success shows as the screen finishing, after which the new user has to be logged in with
        // a session id.
        Backend.await(a::isFinishing);
        User user = UserManager.getInstance().getLoginUser();
        assertNotNull(user.getSession_id());
        assertEquals("13900000001", user.getUser_name());
        assertEquals("篮球,游泳", user.getInterestsName());
    }

    @Test
    public void everyRegisteredUserGetsAnIdNoOneHolds() throws Exception {
        // Collects every user_id already in the server's users and coaches lists.
        java.util.Set<String> held = new java.util.HashSet<String>();
        for (String list : new String[]{"users", "coaches"}) {
            for (com.google.gson.JsonElement e : server.list(list)) {
                held.add(e.getAsJsonObject().get("user_id").getAsString());
            }
        }
        for (int i = 1; i <= 7; i++) {
            // Registers 13900000021 through 13900000027 in turn.
            final RegisterActivity a = fillIn("1390000002" + i);
            a.findViewById(R.id.register).performClick();
            Backend.await(a::isFinishing);
            // Set.add returns false for an id already held, so a repeat of any existing id, or of
            // one given earlier in the loop, fails the test.
            assertTrue(held.add(UserManager.getInstance().getLoginUser().getUser_id()));
        }
    }

    @Test
    public void registerWithAnEmptyCodeIsRefused() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.phone, "13900000009");
        // The toast is checked right after the click with no wait, and the screen has to stay
        // open.
        a.findViewById(R.id.register).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginWithRightAndWrongPassword() throws Exception {
        // A wrong password must show the server's error and leave no one logged in; the right one
        // logs in the seeded user with id 1 and a stored token.
        Backend.login("13800000000", "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());

        Backend.login("13800000000", "123456");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("1", UserManager.getInstance().getLoginUser().getUser_id());
        assertNotNull(UserManager.getInstance().fetchLoginToken());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        final ModifyPWActivity a = Robolectric.buildActivity(ModifyPWActivity.class).setup().get();
        // Changes 13800000002's password from 123456 to 654321, then proves it by logging in with
        // the new one.
        type(a, R.id.old_password, "123456");
        type(a, R.id.phone, "13800000002");
        type(a, R.id.password, "654321");
        type(a, R.id.sure_password, "654321");
        a.findViewById(R.id.register).performClick();
        Backend.await(a::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        Backend.login("13800000002", "654321");
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void changePasswordWithAShortOneIsRefused() {
        ModifyPWActivity a = Robolectric.buildActivity(ModifyPWActivity.class).setup().get();
        type(a, R.id.old_password, "123456");
        type(a, R.id.phone, "13800000002");
        type(a, R.id.password, "123");
        // A three-character password is refused by the six-character minimum, with the toast
        // checked right after the click.
        a.findViewById(R.id.register).performClick();
        assertEquals("密码不可以小于六位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void needMeFollowsTheStoredLogin() throws Exception {
        final String[] called = new String[1];
        LoginActivity.OnCallBack cb = new LoginActivity.OnCallBack() {
            @Override
            public void isLogin() {
                called[0] = "in";
            }

            @Override
            public void isLogout() {
                called[0] = "out";
            }
        };
        // Built but not set up, which suffices because needMe never uses its context.
        LoginActivity.needMe(Robolectric.buildActivity(LoginActivity.class).get(), cb);
        assertEquals("out", called[0]);
        Backend.login("13800000000", "123456");
        LoginActivity.needMe(Robolectric.buildActivity(LoginActivity.class).get(), cb);
        assertEquals("in", called[0]);
    }
}
