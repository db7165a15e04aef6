package io.prirerix.feelingsdiary.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import d7.l_2;

import java.util.LinkedList;

import t6.k_2;

/**
 * Queues actions for a fragment and runs them on its next ON_RESUME.
 */
public final class FragmentResumedActions<F extends Fragment>
        implements LifecycleObserver {

    public final F fragment;

    public final LinkedList<l_2<F, k_2>> pendingActions;

    public FragmentResumedActions(F fragment) {
        this.fragment = fragment;
        this.pendingActions = new LinkedList<>();

        // The observer registers itself here, so creating an instance is enough to make it active.
        this.fragment.S.a(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Drains the queue in FIFO order, and each action runs once. An action queued during the
        // drain runs in the same pass.
        while (!this.pendingActions.isEmpty()) {
            this.pendingActions.pop().f(this.fragment);
        }
    }
}
