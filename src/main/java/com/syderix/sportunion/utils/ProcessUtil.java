/*
 * Tells whether the caller runs in the app's main process by finding the running-process entry for
 * the current pid and comparing its name with the package name.
 */
package com.syderix.sportunion.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class ProcessUtil {

    /** 当前进程名等于包名时为主进程 */
    public static boolean isCurMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) {
                    // A separately named process, such as the package name followed by ":push",
                    // gives false.
                    return context.getPackageName().equals(p.processName);
                }
            }
        }
        // When the manager, the process list or a matching pid is missing, the process is taken to
        // be the main one.
        return true;
    }
}
