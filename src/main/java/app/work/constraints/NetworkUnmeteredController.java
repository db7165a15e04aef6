/*
 * Controller on the shared network state tracker for work items that need an unmetered network.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import app.work.model.WorkItem;
import app.work.tracker.CategoryItemBinding;
import app.work.tracker.NetworkStateTracker;
import app.work.tracking.NetworkState;
import app.work.trackers.Trackers;

/**
 * A {@link ConstraintController} for work that requires an unmetered network. From API 30 it
 * also applies to {@link NetworkType#TEMPORARILY_UNMETERED}.
 */
public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(@NonNull Context context, @NonNull Trackers trackers) {
        super((NetworkStateTracker) CategoryItemBinding.create(context, trackers).network);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        // Applies on every API level: disconnected or metered is constrained, so connected and
        // unmetered is the only case that returns false.
        return !state.isConnected || state.isMetered;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        NetworkType requiredNetworkType = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED work is matched only on API 30 and above; on older devices this
        // controller ignores such work.
        return requiredNetworkType == NetworkType.UNMETERED
                || ((Build.VERSION.SDK_INT >= 30)
                && (requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED));
    }
}
