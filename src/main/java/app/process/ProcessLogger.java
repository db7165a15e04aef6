/*
 * Assembles the process uid and pid into a message once, when the class loads; the constructor
 * only reads the package name of the context it receives.
 */
package app.process;

import android.content.Context;

public final class ProcessLogger {

    private static final String TAG = "SplitInstallInfoProvider";

    // Builds a process tag string; the result is discarded.
    static {
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        String message = "UID: [" + uid + "]  PID: [" + pid + "] ";
        if (TAG.length() != 0) {
            message.concat(TAG);
        }
    }

    public ProcessLogger(Context context) {
        // A null context throws NullPointerException here.
        context.getPackageName();
    }
}
