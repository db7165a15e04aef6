/*
 * Controller fed by the charging tracker taken from CategoryItemBinding. It watches only work
 * items whose constraints set chargingRequired, and a false tracker value counts as constrained.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import app.work.model.WorkItem;
import app.work.tracker.BatteryChargingTracker;
import app.work.tracker.CategoryItemBinding;
import app.work.trackers.Trackers;

/**
 * A {@link ConstraintController} for the {@link BatteryChargingTracker}
 */
public class ChargingController extends ConstraintController<Boolean> {

    public ChargingController(@NonNull Context context, @NonNull Trackers trackers) {
        // The cast expects the binding's charging field to hold a BatteryChargingTracker; any
        // other type throws ClassCastException.
        super((BatteryChargingTracker) CategoryItemBinding.create(context, trackers).charging);
    }

    @Override
    public boolean isConstrained(@NonNull Boolean value) {
        // Battery is considered constrained when it is not charging
        return !value;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        return workSpec.constraints.chargingRequired;
    }
}
