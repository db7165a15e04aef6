/*
 * Click handler for views on the tags screen. One class serves two buttons, and the action code
 * passed at construction decides which behaviour runs.
 */
package app.tags;

import android.view.View;

import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Action 0 navigates back; any other action undoes the pending tag removal.
public final class TagsClickListener implements View.OnClickListener {
    public final int action;
    public final TagsFragment fragment;

    public TagsClickListener(TagsFragment tagsFragment, int i) {
        this.action = i;
        this.fragment = tagsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TagsFragment tagsFragment = this.fragment;
                int i = TagsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(tagsFragment, "this$0");
                // Leaves the screen through the presenter's navigation.
                tagsFragment.getPresenter().navigateBack();
                return;
            default:
                TagsPresenter presenter = this.fragment.getPresenter();
                Function0<Unit> pendingRemoval = presenter.pendingRemoval;
                if (pendingRemoval != null) {
                    // Runs the stored undo, which clears the hidden flag and may reinsert the tag
                    // into the list.
                    pendingRemoval.invoke();
                }
                // Cleared afterwards so a second tap cannot undo the same removal twice; with no
                // pending removal the tap does nothing.
                presenter.pendingRemoval = null;
                return;
        }
    }
}
