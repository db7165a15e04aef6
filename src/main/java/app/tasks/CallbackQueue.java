/*
 * Keeps a task's completion listeners in arrival order and runs them one by one when flushed. A
 * lock guards the queue and a dispatching flag, so only one caller drains the queue at a time.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class CallbackQueue<ResultT> {
    public boolean dispatching;

    public Queue<OnCompleteListener<ResultT>> callbacks;
    public final Object lock = new Object();

    public final void addCallback(OnCompleteListener<ResultT> paramOnCompleteListener) {
        synchronized (this.lock) {
            // The queue is created on first add; until then flush returns at once.
            if (this.callbacks == null)
                this.callbacks = new ArrayDeque<>();
            this.callbacks.add(paramOnCompleteListener);
            return;
        }
    }

    public final void flush(Task<ResultT> paramTask) {
        synchronized (this.lock) {
            // A flush that starts while another is draining returns at once, and the running loop
            // also picks up listeners added in the meantime.
            if (this.callbacks == null || this.dispatching)
                return;
            this.dispatching = true;
        }
        while (true) {
            OnCompleteListener<ResultT> onCompleteListener;
            synchronized (this.lock) {
                // Each listener is removed under the lock before it runs, so it runs once. It is
                // invoked outside the lock, so other threads can add listeners while it executes.
                onCompleteListener = this.callbacks.poll();
                if (onCompleteListener == null) {
                    this.dispatching = false;
                    return;
                }
            }
            onCompleteListener.onComplete(paramTask);
        }
    }
}
