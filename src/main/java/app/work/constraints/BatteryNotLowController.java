/*
 * Controller fed by the batteryNotLow tracker taken from CategoryItemBinding. It watches only work
 * items whose constraints set batteryNotLow, and a false tracker value counts as constrained.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.work.model.WorkItem;
import app.work.tracker.BatteryNotLowTracker;
import app.work.tracker.CategoryItemBinding;
import app.work.trackers.Trackers;

/**
 * A {@link ConstraintController} for the {@link BatteryNotLowTracker}
 */
public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(@NonNull Context context, @NonNull Trackers trackers) {
        // The cast expects the binding's batteryNotLow field to hold a BatteryNotLowTracker; any
        // other type throws ClassCastException.
        super((BatteryNotLowTracker) CategoryItemBinding.create(context, trackers).batteryNotLow);
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // Constrained when the battery is low
        return !value;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        return workSpec.constraints.batteryNotLow;
    }
}
