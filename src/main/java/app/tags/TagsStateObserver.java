/*
 * Adapts TagsFragment.setState into a two-argument function that a flow collector can call with
 * each TagsState and a continuation. invoke replaces the adapter's whole list, posts a w0_2 task
 * on the recycler view when the list grew, and switches the edit and done menu items to match
 * canEdit.
 */
package app.tags;

import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.w0_2;

import app.tagslist.TagModels;
import app.tagslist.TagsAdapter;

import kotlin.jvm.internal.AdaptedFunctionReference;

import io.prirerix.feelingsdiary.screen.tags.TagsFragment;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import tags.TagsState;

public final class TagsStateObserver extends AdaptedFunctionReference implements Function2 {
    public TagsStateObserver(Object obj) {
        super(2, obj, TagsFragment.class, "setState", "setState(Lio/prirerix/feelingsdiary/screen/tags/state/TagsState;)V", 4);
    }

    @Override
    public Object invoke(Object tagsState, Object continuation) {
        TagsState tagsState2 = (TagsState) tagsState;
        TagsFragment tagsFragment = (TagsFragment) this.receiver;
        // Compared with the old adapter count, before the refill below changes it.
        boolean z = tagsFragment.tagsAdapter.getItemCount() < tagsState2.items.size();
        TagsAdapter tagsAdapter = tagsFragment.tagsAdapter;
        List<TagModels> list = tagsState2.items;
        Objects.requireNonNull(tagsAdapter);
        Intrinsics.checkNotNullParameter(list, "items");
        tagsAdapter.items.clear();
        tagsAdapter.items.addAll(list);
        // The whole list is redrawn rather than diffed.
        tagsAdapter.notifyDataSetChanged();
        if (z) {
            ViewGroup rvTags = tagsFragment.tagsRecyclerView;
            if (rvTags == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rvTags");
                throw null;
            }
            // Posted so it runs after the recycler view has handled the new data.
            rvTags.post(new w0_2(tagsFragment));
        }
        MenuItem menuItem = tagsFragment.editMenuItem;
        // Throws if the menu has not been created yet; the edit item is checked first.
        if (menuItem != null) {
            // canEdit TRUE shows edit, FALSE shows done, and null (empty list) hides both.
            menuItem.setVisible(Intrinsics.areEqual(tagsState2.canEdit, Boolean.TRUE));
            MenuItem menuItem2 = tagsFragment.doneMenuItem;
            if (menuItem2 != null) {
                menuItem2.setVisible(Intrinsics.areEqual(tagsState2.canEdit, Boolean.FALSE));
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("menuDone");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuEdit");
        throw null;
    }
}
