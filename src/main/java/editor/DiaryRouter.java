/*
 * Navigation entry points for the editor screen. Each open method packs a Bundle of arguments and
 * passes it, with a destination id, to the inherited NavigationHost navigation call.
 * getDestinationId reports the editor fragment id stored at construction.
 */
package editor;

import android.os.Bundle;

import app.recipient.NavigationHost;
import app.ui.WeakRef;
import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.person.PersonFragment;

import java.util.Iterator;
import java.util.List;

public final class DiaryRouter extends NavigationHost {
    public final int editorFragmentId;

    public DiaryRouter(WeakRef<androidx.fragment.app.Fragment> activityWeakRef) {
        super(activityWeakRef, null, 2);
        this.editorFragmentId = R.id.editorFragment;
    }

    @Override // app.recipient.NavigationHost
    public int getDestinationId() {
        return this.editorFragmentId;
    }

    /**
     * Bundle stores only primitive long arrays, so the boxed ids are copied one by one. For
     * example, the list [5, 9] becomes {5, 9} under KEY_EXCLUDE_IDS, and an empty list gives an
     * empty array. A null element would fail when it is unboxed.
     */
    public final void openModalCatalog(String name, List<Long> selectedIds, boolean multipleSelection) {
        Bundle navigationArgs = new Bundle();
        navigationArgs.putString("RECIPIENT", name);
        long[] tmpArrayIds = new long[selectedIds.size()];
        int index = 0;
        Iterator<Long> it = selectedIds.iterator();
        while (it.hasNext()) {
            tmpArrayIds[index] = ((Number) it.next()).longValue();
            index++;
        }
        navigationArgs.putLongArray("KEY_EXCLUDE_IDS", tmpArrayIds);
        navigationArgs.putBoolean("KEY_MULTIPLY_SELECTION", multipleSelection);
        // Unchecking is turned off for every catalog opened from here. Only the selection mode
        // comes from the caller.
        navigationArgs.putBoolean("KEY_ALLOW_UNCHECK", false);
        // Kotlin's $default convention uses the mask 4 to leave the third argument, the NavOptions
        // slot, at its default. The null passed there is ignored.
        NavigationHost.navigateTo$default(this, R.id.modalCatalogFragment, navigationArgs, null, 4, null);
    }

    public final void openPeople(String recipient) {
        Bundle navigationArgs = new Bundle();
        navigationArgs.putString("RECIPIENT", recipient);
        NavigationHost.navigateTo$default(this, R.id.peopleFragment, navigationArgs, null, 4, null);
    }

    public final void openPerson(long personId) {
        // Unlike the other two routes, this one sets no RECIPIENT key. The whole bundle comes from
        // PersonFragment.newArgs.
        NavigationHost.navigateTo$default(this, R.id.personFragment, PersonFragment.newArgs(personId), null, 4, null);
    }
}
