/*
 * Starts MainActivity from a launcher intent under Robolectric, waits until the home tab's stadium
 * list has rows from the backend, then walks the window's view tree and prints each visible,
 * non-empty text on its own line. A timeout prints only a note, so the screen is printed either
 * way.
 */
package com.syderix.sportunion;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syderix.sportunion.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as the launcher does (the App from the manifest, then
 * MainActivity) against the backend that the setting sportunion.server names (by default the
 * stand-in on this machine, port 8080), and prints the texts the screen shows once the home tab
 * has loaded. Not part of the test suite: run it with mvn -q test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.syderix.sportunion", MainActivity.class.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        final ListView stadiums = main.findViewById(R.id.listview);
        try {
            // Backend.await throws AssertionError after about 10 s; catching it lets the screen
            // still print when no rows arrived.
            Backend.await(() -> stadiums.getCount() > 0);
        } catch (AssertionError e) {
            System.out.println("(no stadiums: is the backend stand-in running?)");
        }
        Backend.quiet();
        StringBuilder screen = new StringBuilder();
        print(main.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void print(View v, StringBuilder out) {
        // A hidden or gone view is skipped along with its whole subtree, so only what is on screen
        // is printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines become spaces so each TextView, buttons and edit fields included, takes
            // exactly one output line.
            out.append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
