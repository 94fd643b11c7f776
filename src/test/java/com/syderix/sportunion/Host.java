/*
 * Test activity whose content is a single FrameLayout with the id container_fragment. Fragments
 * are added into it the way MainActivity adds them to its own container, and show returns the host
 * once the fragment's view exists.
 */
package com.syderix.sportunion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;

/** Test helper: an activity that shows one fragment, as MainActivity's container does. */
public class Host extends FragmentActivity {

    /**
     * commitNow adds the fragment at once, so getView is not null when the caller gets the host
     * back.
     */
    public static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, fragment).commitNow();
        return host;
    }

    /**
     * The container's id is set in code because the activity has no layout file; add needs the id
     * to find it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container_fragment);
        setContentView(container);
    }
}
