/*
 * Runs each submitted runnable later on the main thread by posting it to a Handler bound to the
 * main Looper, so execute returns without waiting.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable paramRunnable) {
        this.handler.post(paramRunnable);
    }
}
