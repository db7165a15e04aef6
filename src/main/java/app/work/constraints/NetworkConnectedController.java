/*
 * Controller on the shared network state tracker for work items that require
 * NetworkType.CONNECTED.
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
 * A {@link ConstraintController} for work that requires a connected network.
 */
public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(@NonNull Context context, @NonNull Trackers trackers) {
        super((NetworkStateTracker) CategoryItemBinding.create(context, trackers).network);
    }

    @Override
    public boolean isConstrained(@NonNull NetworkState state) {
        boolean isConnected = state.isConnected;
        // From API 26 the network also has to be validated.
        boolean isConstrained;
        // On API 26 and above, a connected network that is not validated still counts as
        // constrained; below 26 only the connection matters. For example, connected but
        // unvalidated returns true on API 26 and false on API 25.
        if (Build.VERSION.SDK_INT >= 26) {
            isConstrained = !(isConnected && state.isValidated);
        } else {
            isConstrained = !isConnected;
        }
        return isConstrained;
    }

    @Override
    public boolean appliesTo(@NonNull WorkItem workSpec) {
        return workSpec.constraints.requiredNetworkType ==
                NetworkType.CONNECTED;
    }
}
