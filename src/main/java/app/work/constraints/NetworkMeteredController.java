/*
 * Controller on the shared network state tracker for work items that require NetworkType.METERED.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import app.log.Logger;
import app.work.model.WorkItem;
import app.work.tracker.CategoryItemBinding;
import app.work.tracker.NetworkStateTracker;
import app.work.tracking.NetworkState;
import app.work.trackers.Trackers;

/**
 * A {@link ConstraintController} for work that requires a metered network. Before API 26 only
 * the connected state is checked.
 */
public class NetworkMeteredController extends ConstraintController<NetworkState> {

    /**
     * Log tag for the message written on devices below API 26.
     */
    public static final String TAG = Logger.tagOf("NetworkMeteredCtrlr");

    public NetworkMeteredController(@NonNull Context context, @NonNull Trackers trackers) {
        super((NetworkStateTracker) CategoryItemBinding.create(context, trackers).network);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        boolean isConstrained;
        // From API 26 the network must be both connected and metered, so a connected unmetered
        // network returns true. Below 26 every call logs a message and only the connection decides
        // the result.
        if (Build.VERSION.SDK_INT >= 26) {
            isConstrained = !(state.isConnected && state.isMetered);
        } else {
            Logger.get().log(TAG,
                    "Metered network constraint is not supported before API 26, only checking for"
                            + " connected state.");
            isConstrained = !state.isConnected;
        }
        return isConstrained;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        return workSpec.constraints.requiredNetworkType ==
                NetworkType.METERED;
    }
}
