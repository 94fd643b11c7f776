package com.syderix.sportunion;

import android.os.Looper;

import com.syderix.sportunion.stub.BackendServer;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the backend stand-in in this JVM, and a bounded wait for Volley's replies. */
public final class Backend {

    private static BackendServer server;

    /** Starts the stand-in once and points the app's server setting at it. */
    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("sportunion.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    private Backend() {
    }
}
