package app.tags;

import app.diary.model.Tag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Undoes a hidden removal by clearing isHighlighted and saving it. A tag that left the list also goes back
 * to its old index.
 */
public final class UndoRemoveAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Tag item;
    public final TagsPresenter tagsPresenter;

    public UndoRemoveAction(Tag tag, TagsPresenter tagsPresenter, int i) {
        super(0);
        this.item = tag;
        this.tagsPresenter = tagsPresenter;
        this.index = i;
    }

    @Override
    public Unit invoke() {
        this.item.isHighlighted = false;
        this.tagsPresenter.tagStore.update(this.item);
        // A tag that never left the list (recorded index -1) is not inserted again.
        if (this.index >= 0) {
            ((TagsDelegate) this.tagsPresenter.viewModel).updateItems(new InsertItemUpdate(this.index, this.item));
        }
        return Unit.INSTANCE;
    }
}
