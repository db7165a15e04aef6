/*
 * Pairs a listener with an executor and records which kind of listener it is: 0 for
 * CompletionListener, 1 for ClickListener and 2 for ExpandRunnable. On completion, the type and
 * the task's outcome decide whether a ListenerRunnable carrying this wrapper and the task is
 * posted to the executor. Type 0 posts on any outcome, type 1 only on failure, and every other
 * type only on success.
 */
package app.tasks;

import androidx.appcompat.widget.CompletionListener;

import app.concurrent.ListenerRunnable;

import java.util.concurrent.Executor;

import app.internal.ModuleOptionsA;
import app.internal.ModuleOptionsB;

public final class ListenerWrapper<ResultT> implements OnCompleteListener<ResultT> {
    public final Executor executor;
    public final Object lock = new Object();

    public final Object listener;
    public final int listenerType;

    public ListenerWrapper(Executor paramExecutor, CompletionListener paramOnCompleteListener) {
        this.listenerType = 0;
        this.executor = paramExecutor;
        this.listener = paramOnCompleteListener;
    }

    public ListenerWrapper(Executor paramExecutor, ClickListener paramOnFailureListener) {
        this.listenerType = 1;
        this.executor = paramExecutor;
        this.listener = paramOnFailureListener;
    }

    public ListenerWrapper(Executor paramExecutor, ExpandRunnable paramOnSuccessListener) {
        this.listenerType = 2;
        this.executor = paramExecutor;
        this.listener = paramOnSuccessListener;
    }

    @Override
    public final void onComplete(Task paramTask) {
        switch (this.listenerType) {
            case 1:
                // Failure-only listener: a successful task posts nothing.
                if (paramTask.isSuccessful())
                    return;
                synchronized (this.lock) {
                    // A null listener means nothing is posted.
                    if (this.listener == null)
                        return;
                } 
                // The typed null selects the ListenerRunnable constructor overload for this
                // listener kind.
                this.executor.execute(new ListenerRunnable(this, paramTask, (ModuleOptionsA) null));
                return;
            // Type 2 lands here, and it posts only when the task succeeded; source order of the
            // cases has no effect on which one matches.
            default:
                if (!paramTask.isSuccessful())
                    return;
                synchronized (this.lock) {
                    if (this.listener == null)
                        return;
                } 
                this.executor.execute(new ListenerRunnable(this, paramTask, (ModuleOptionsB) null));
                return;
            // Type 0 skips the outcome checks and falls to the shared tail below.
            case 0:
                break;
        } 
        synchronized (this.lock) {
            if (this.listener == null)
                return;
        } 
        this.executor.execute(new ListenerRunnable(this, paramTask));
    }
}
