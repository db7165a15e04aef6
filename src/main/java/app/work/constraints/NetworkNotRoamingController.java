/*
 * Controller on the shared network state tracker for work items that require
 * NetworkType.NOT_ROAMING.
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
 * A {@link ConstraintController} for work that requires a network that is not roaming. Before
 * API 24 only the connected state is checked.
 */
public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    /**
     * Log tag for the message written on devices below API 24.
     */
    public static final String TAG = Logger.tagOf("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(@NonNull Context context, @NonNull Trackers trackers) {
        super((NetworkStateTracker) CategoryItemBinding.create(context, trackers).network);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        boolean isConstrained;
        // From API 24 the network must be both connected and not roaming, so a connected roaming
        // network returns true. Below 24 every call logs a message and only the connection decides
        // the result.
        if (Build.VERSION.SDK_INT >= 24) {
            isConstrained = !(state.isConnected && state.isNotRoaming);
        } else {
            Logger.get().log(TAG,
                    "Not-roaming network constraint is not supported before API 24, only"
                            + " checking for connected state.");
            isConstrained = !state.isConnected;
        }
        return isConstrained;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        return workSpec.constraints.requiredNetworkType
                == NetworkType.NOT_ROAMING;
    }
}
