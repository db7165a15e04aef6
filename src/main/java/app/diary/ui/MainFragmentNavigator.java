/*
 * Serves as the diary screen's navigation helper: it reports the main fragment as its destination
 * and opens the editor for a given id through NavigationHost's default navigation.
 */
package app.diary.ui;

import androidx.fragment.app.Fragment;

import app.recipient.NavigationHost;

import app.ui.WeakRef;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

public final class MainFragmentNavigator extends NavigationHost {
    public final int mainFragmentId = R.id.mainFragment;

    public MainFragmentNavigator(WeakRef<Fragment> diaryFragment) {
        super(diaryFragment, null, 2);
    }

    @Override
    public int getDestinationId() {
        return mainFragmentId;
    }

    public final void navigateToEditor(long j) {
        // The id is packed into the editor's arguments by EditorFragment.createArguments before
        // navigating to the editor destination.
        NavigationHost.navigateToDefault(this, R.id.editorFragment, EditorFragment.createArguments(j), null, 4, null);
    }
}
