/*
 * Base for controllers that map one tracker's state onto a set of work item ids. updateConstraints
 * collects the ids of work this controller applies to, registers with the tracker when there are
 * any and unregisters when there are none, and then reports the current state. Each state change
 * from the tracker is stored in state and passed to notifyMatchingWorkSpecs. That method either
 * reports every id to the listener's callback as not met, or passes on the ids whose constraints
 * are all met.
 */
package app.work.constraints;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger;
import app.work.model.WorkItem;
import app.work.tracker.ConstraintTracker;
import app.work.tracking.ConstraintTrackerListener;
import app.work.tracking.WorkConstraintsCallback;
import app.work.tracking.WorkConstraintsTracker;

/**
 * Base class for implementing constraint controllers.
 */
public abstract class ConstraintController<T> implements ConstraintTrackerListener<T> {

    /**
     * Ids from the last updateConstraints call. The list is cleared and refilled each time, and
     * the same list object is handed to the callbacks.
     */
    public final List<String> matchingIds = new ArrayList<>();
    public T state;

    public interface ConstraintListener {}

    /**
     * Must be a WorkConstraintsTracker or null, because notifyMatchingWorkSpecs casts it.
     */
    public ConstraintListener listener;
    public ConstraintTracker<T> tracker;

    public ConstraintController(@NonNull ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    /**
     * Updates constraints with a new list of WorkSpecs.
     *
     * @param workSpecs The list of WorkSpec to update constraints against.
     */
    public void updateConstraints(@NonNull Iterable<WorkItem> workSpecs) {
        matchingIds.clear();
        for (WorkItem workSpec : workSpecs) {
            if (appliesTo(workSpec)) {
                matchingIds.add(workSpec.id);
            }
        }

        // With no matching work the controller leaves the tracker; otherwise it tries to join
        // under the tracker's lock.
        if (matchingIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            ConstraintTracker<T> tracker = this.tracker;
            synchronized (tracker.lock) {
                // When add returns false, nothing in this block runs, so the state is neither
                // re-read nor delivered again here.
                if (tracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking.
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().log(ConstraintTracker.TAG,
                                String.format("%s: initial state = %s",
                                        tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    // The newly added listener gets the tracker's current state at once, which
                    // also stores it in state and notifies the listener.
                    onStateChanged(tracker.currentState);
                }
            }
        }
        // Check current state immediately.
        notifyMatchingWorkSpecs(listener, state);
    }

    /**
     * @param workSpec to inspect
     * @return {@code true} if the controller can monitor this specific WorkSpec.
     */
    public abstract boolean appliesTo(@NonNull WorkItem workSpec);

    /**
     * @param value from ConstraintTracker
     * @return {@code true} if this controller limits execution.
     */
    public abstract boolean isConstrained(@NonNull T value);

    @Override
    public void onStateChanged(@Nullable T value) {
        state = value;
        notifyMatchingWorkSpecs(listener, value);
    }

    public final void notifyMatchingWorkSpecs(@Nullable ConstraintListener listener,
            @Nullable T state) {
        // Nothing is reported while no work matches or no listener is set.
        if (matchingIds.isEmpty() || listener == null) {
            return;
        }

        // A null state counts as constrained, so every matching id is reported as not met.
        if (state == null || isConstrained(state)) {
            List<String> ids = matchingIds;
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (constraintsTracker.lock) {
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(ids);
                }
            }
        } else {
            List<String> ids = matchingIds;
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (constraintsTracker.lock) {
                // Only ids for which the tracker reports all constraints met are passed on. The
                // rest are left out of this call rather than reported as not met.
                ArrayList<String> metIds = new ArrayList<>();
                for (String id : ids) {
                    if (constraintsTracker.areAllConstraintsMet(id)) {
                        Logger.get().log(WorkConstraintsTracker.TAG,
                                String.format("Constraints met for %s", id));
                        metIds.add(id);
                    }
                }
                WorkConstraintsCallback callback = constraintsTracker.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(metIds);
                }
            }
        }
    }
}
