/*
 * Navigates from the main fragment. Its destination id is the main fragment's, and both remove and
 * navigateToEditor open the editor with arguments built for a note id.
 */
package app.catalog2;

import io.prirerix.feelingsdiary.screen.editor.EditorFragment;

import androidx.fragment.app.Fragment;
import app.recipient.NavigationHost;
import app.ui.WeakRef;

public final class MainRouter extends NavigationHost {
    public final int mainFragmentId;
	
	public MainRouter(WeakRef<Fragment> fragmentRef) {
		super(fragmentRef, null, 2);
        mainFragmentId = io.prirerix.feelingsdiary.R.id.mainFragment;
	}

    @Override
    public int getDestinationId() {
        return mainFragmentId;
    }
	
	/** Opens the note in the editor (the today peek's "removed" item is the one to open). */
	public final void remove(long id) {
		navigateToEditor(id);
	}

	public final void navigateToEditor(long id) {
        // Passes the editor destination with arguments built from the note id; the remaining
        // parameters are left to navigateTo's defaults.
        NavigationHost.navigateTo$default(this, io.prirerix.feelingsdiary.R.id.editorFragment, 
                EditorFragment.createArguments(id), 
                null, 4, null);
	}
}
