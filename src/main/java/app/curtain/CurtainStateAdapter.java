/*
 * Navigation host for the curtain, built on a weak reference to its fragment. showDestination
 * exposes the inherited navigate under another name and returns whatever the command returns.
 */
package app.curtain;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

public final class CurtainStateAdapter extends NavigationHost {

    @Override
    public int getDestinationId() {
        return 0;
    }

    /** Runs a router command on the nav controller (NavigationHost.navigate). */
    public final <T> T showDestination(kotlin.jvm.functions.Function1<? super androidx.navigation.NavController, ? extends T> command) {
        return navigate(command);
    }

    public CurtainStateAdapter(WeakRef<Fragment> r) {
        super(r, null, 2);
    }
}
