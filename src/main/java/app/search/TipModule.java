/*
 * Navigation host for the tip screen, whose destination id is fixed at construction to the
 * tipFragment id.
 */
package app.search;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

public final class TipModule extends NavigationHost {
    public final int layoutId;
    @Override
    public int getDestinationId() { return this.layoutId; }
    public TipModule(WeakRef<Fragment> ref) { super(ref, null, 2); this.layoutId = io.prirerix.feelingsdiary.R.id.tipFragment; }
}
