/*
 * Detects a stalled main thread. A background loop posts a flag-setting runnable to the main
 * looper, sleeps one second and then checks whether the flag was set. Four checks in a row without
 * the flag call the listener once, unless a debugger is attached, and a later tick resets the
 * count. Interrupting the thread ends the loop.
 */
package app.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watchdog to detect non-debug application freeze.
 */
public class AnrWatchdog {
    /**
     * Sleep between checks in milliseconds, so four missed checks span roughly four seconds.
     */
    public final static long checkInterval = TimeUnit.SECONDS.toMillis(1);

    public final Handler mainHandler;
    public final AnrListener listener;

    public final Thread watchdogThread;
    /**
     * Set by the main thread inside tickRunnable and read by the watchdog thread, so it is atomic.
     */
    public final AtomicBoolean tickSeen;
    public final Runnable tickRunnable;

    public interface AnrListener {
        void onAnr();
    }

    public AnrWatchdog(AnrListener listener) {
        mainHandler = new Handler(Looper.getMainLooper());
        watchdogThread = new WatchdogThread();
        tickSeen = new AtomicBoolean();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                tickSeen.set(true);
            }
        };

        this.listener = listener;
    }

    public class WatchdogThread extends Thread {
        public void run() {
            // Misses since the last post. A new runnable is posted only at zero, so while the main
            // thread stays blocked the loop keeps waiting on the same one. Example: misses 1, 2
            // and 3 pass, 4 fires onAnr, and 5 and up never equal 4, so one freeze is reported
            // once.
            int counter = 0;
            while (!isInterrupted()) {
                if (counter == 0) {
                    tickSeen.set(false);
                    mainHandler.post(tickRunnable);
                }

                try {
                    Thread.sleep(checkInterval);
                } catch (InterruptedException e) {
                    // Catch interruption in sleep() as thread shutdown signal
                    return;
                }

                if (!tickSeen.get()) {
                    if (++counter == 4) {
                        // If a debugger is attached on the fourth miss, that freeze goes
                        // unreported because the counter moves past 4.
                        if (!Debug.isDebuggerConnected()) {
                            listener.onAnr();
                        }
                    }
                } else {
                    counter = 0;
                }
            }
        }
    }
}
