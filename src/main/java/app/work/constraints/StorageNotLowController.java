/*
 * Controller fed by the storageNotLow tracker taken from CategoryItemBinding. It watches only work
 * items whose constraints set storageNotLow, and a false tracker value counts as constrained.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.work.model.WorkItem;
import app.work.tracker.CategoryItemBinding;
import app.work.tracker.StorageNotLowTracker;
import app.work.trackers.Trackers;

/**
 * A {@link ConstraintController} for the {@link StorageNotLowTracker}
 */
public class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(@NonNull Context context, @NonNull Trackers trackers) {
        // The cast expects the binding's storageNotLow field to hold a StorageNotLowTracker; any
        // other type throws ClassCastException.
        super((StorageNotLowTracker) CategoryItemBinding.create(context, trackers).storageNotLow);
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // Constrained when storage is low
        return !value;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        return workSpec.constraints.storageNotLow;
    }
}
