/*
 * Queues actions to run against a fragment once it resumes. The constructor registers the object
 * as an observer of the fragment's lifecycle, and each ON_RESUME drains pendingActions in
 * insertion order.
 */
package io.prirerix.feelingsdiary.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function1;

import java.util.LinkedList;

import kotlin.Unit;

public final class FragmentResumedActions<F extends Fragment>
        implements LifecycleObserver {

    public final F fragment;

    public final LinkedList<Function1<F, Unit>> pendingActions;

    public FragmentResumedActions(F fragment) {
        this.fragment = fragment;
        this.pendingActions = new LinkedList<>();

        this.fragment.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Actions added after the queue is drained wait for the next resume.
        while (!this.pendingActions.isEmpty()) {
            this.pendingActions.pop().invoke(this.fragment);
        }
    }
}
