package app.tags;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;
import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;

public final class TagsPresenterFactory extends NavigationHost {
    public final int id;

    public TagsPresenterFactory(WeakRef<Fragment> weakRef) {
        super(weakRef, null, 2);
        // Fixed to the tags destination, and getDestinationId returns it to NavigationHost.
        this.id = R.id.tagsFragment;
    }

    @Override
    public int getDestinationId() {
        return this.id;
    }
}
