/*
 * Drives the tag picker. It seeds the delegate's list from the stored tags, marks the tags the
 * caller already chose, and handles adding, renaming, checking, hiding and deleting tags. Hiding
 * sets isHighlighted and keeps an undo action in pendingRemoval; deleting goes through the tag
 * service and reports a TagDeleted event. List changes run through TagsDelegate.updateItems with
 * small update objects. The checked tags reach the caller only when onViewReady writes them to the
 * shared item list.
 */
package app.tags;

import app.events.TagEvent;
import app.billing.TagsService;
import app.billing2.Envelope;
import app.channels.ItemListState;
import app.diary.model.Tag;
import app.model.NamedBytes;
import app.moods.AppUtilsKt;
import app.recipient.BasePresenter;
import app.settings.TagsStore;
import kotlinx.coroutines.flow.MutableSharedFlow;
import tags.TagPresenter;

import flow.SharedFlowFactoryKt;

import kotlin.internal.ProgressionUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class TagsPresenter extends BasePresenter<TagsDelegate, TagsPresenterFactory> implements TagPresenter {
    public final ItemListState tagsRepository;
    public final TagsService tagStore;
    /**
     * Set by removeTag and read by removeSelectedItem, which throws if no tag was chosen first.
     */
    public Tag itemToRemove;
    /**
     * Holds only the latest hide; a new hide replaces it, so earlier hides can no longer be
     * undone.
     */
    public Function0<Unit> pendingRemoval;

    public TagsPresenter(NamedBytes params, TagsDelegate viewModel, TagsPresenterFactory router, ItemListState tagsRepository, TagsStore notesRepository, TagsService tagStore) {
        super(viewModel, router, params.name);
        this.tagsRepository = tagsRepository;
        this.tagStore = tagStore;
        // The list is a copy, but the Tag objects in it are the same references as in the store,
        // so flag changes are visible there too.
        viewModel.items = new ArrayList<>(SharedFlowFactoryKt.latestValue(notesRepository.tags));
        for (Tag tag : viewModel.items) {
            tag.isPinned = false;
        }
        // Publishing once here gives updateItems, called at the end, a state to read the mode
        // from.
        viewModel.pushState(false);
        // The ids of the already chosen tags are packed four bytes each.
        byte[] bArr = params.data;
        // This is the last start offset in steps of four. For example, 8 bytes give 4, so ids are
        // read at offsets 0 and 4; an empty array gives -1, and the loop is skipped.
        int last = ProgressionUtilKt.getProgressionLastElement(0, bArr.length - 1, 4);
        if (last >= 0) {
            int offset = 0;
            while (true) {
                long bytesToInt = AppUtilsKt.bytesToInt(bArr, offset);
                Iterator<Tag> it = ((TagsDelegate) this.viewModel).items.iterator();
                Tag tag;
                while (true) {
                    if (!it.hasNext()) {
                        tag = null;
                        break;
                    }
                    tag = it.next();
                    if (tag.id == bytesToInt) {
                        break;
                    }
                }
                // Ids with no matching tag are ignored.
                if (tag != null) {
                    tag.isPinned = true;
                }
                if (offset == last) {
                    break;
                }
                offset += 4;
            }
        }
        ((TagsDelegate) this.viewModel).updateItems(ClearUnusedItemsUpdate.INSTANCE);
    }

    @Override
    public void addTag(String name) {
        // Matches the exact name against every stored tag, including hidden ones.
        Intrinsics.checkNotNullParameter(name, "name");
        TagsService tagsService = this.tagStore;
        Objects.requireNonNull(tagsService);
        Intrinsics.checkNotNullParameter(name, "name");
        Iterator<Tag> it = tagsService.tags.iterator();
        Tag tag;
        while (true) {
            if (!it.hasNext()) {
                tag = null;
                break;
            }
            tag = it.next();
            if (Intrinsics.areEqual(tag.name, name)) {
                break;
            }
        }
        Tag tag2 = tag;
        if (tag2 == null) {
            Tag tag3 = new Tag(name);
            // The id comes from the insert, before the tag is added to the service's list and
            // published.
            tag3.id = tagsService.dao().insert(tag3);
            tagsService.tags.add(tag3);
            tagsService.publish();
            tag2 = tag3;
        } else if (tag2.isHighlighted) {
            // A hidden tag with that name is shown again instead of creating a duplicate; a
            // visible one is reused unchanged.
            tag2.isHighlighted = false;
            tagsService.dao().update(tag2);
            tagsService.publish();
        }
        ((TagsDelegate) this.viewModel).updateItems(new AddItemUpdate(tag2));
    }

    @Override
    public boolean isNameAvailable(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Checks only the screen's list, so a name held by a hidden tag that was dropped from the
        // list counts as available; addTag then reuses that tag.
        Iterator<Tag> it = ((TagsDelegate) this.viewModel).items.iterator();
        Tag found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(found.name, name)) {
                break;
            }
        }
        return found == null;
    }

    @Override
    public void removeTag(Tag item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemToRemove = item;
        // Only records the choice and signals dialogState; the removal itself waits for the
        // dialog's answer.
        SharedFlowFactoryKt.emitUnit(((TagsDelegate) this.viewModel).dialogState);
    }

    @Override
    public void onViewReady() {
        // Only checked tags are sent back, under the title taken from the screen arguments;
        // TagsDelegate.onCleared calls this.
        ArrayList arrayList = new ArrayList();
        for (Object obj : ((TagsDelegate) this.viewModel).items) {
            if (((Tag) obj).isPinned) {
                arrayList.add(obj);
            }
        }
        MutableSharedFlow mutableFlow = this.tagsRepository.items;
        String str = this.title;
        Intrinsics.checkNotNull(str);
        SharedFlowFactoryKt.setValue(mutableFlow, new Envelope(str, arrayList));
    }

    // removeForever deletes the tag everywhere; otherwise it is only hidden and pendingRemoval restores it.
    public final void removeSelectedItem(boolean removeForever) {
        Tag tag = this.itemToRemove;
        if (tag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemToRemove");
            throw null;
        }
        // Stays -1 unless RemoveItemUpdate finds the tag; the value then tells UndoRemoveAction
        // whether to reinsert it.
        Ref.IntRef intRef = new Ref.IntRef();
        intRef.element = -1;
        // A checked tag that is only hidden stays in the list. Example: with A, B, C and B
        // unchecked, B leaves from index 1, and undo puts it back there.
        if (removeForever || !tag.isPinned) {
            ((TagsDelegate) this.viewModel).updateItems(new RemoveItemUpdate(intRef, tag));
        }
        if (removeForever) {
            TagsService tagsService = this.tagStore;
            Objects.requireNonNull(tagsService);
            Intrinsics.checkNotNullParameter(tag, "item");
            // Deletion order: database row, then the service list, then its listeners, then the
            // TagDeleted action for the tags store.
            tagsService.dao().delete(tag);
            tagsService.tags.remove(tag);
            tagsService.publish();
            TagsStore tagsStore = tagsService.store;
            Objects.requireNonNull(tagsStore);
            Intrinsics.checkNotNullParameter(tag, "item");
            SharedFlowFactoryKt.setValue(tagsStore.actions, new TagEvent.TagDeleted(tag));
            return;
        }
        int i = intRef.element;
        Tag tag2 = this.itemToRemove;
        if (tag2 != null) {
            // The tag stays in the database, only flagged, so undo can restore it.
            tag2.isHighlighted = true;
            this.tagStore.update(tag);
            this.pendingRemoval = new UndoRemoveAction(tag, this, i);
            // UndoSnackbarCoroutine's snackbar action runs pendingRemoval; this signal is what
            // lets a subscriber offer that undo.
            SharedFlowFactoryKt.emitUnit(((TagsDelegate) this.viewModel).undoEvents);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemToRemove");
        throw null;
    }

    @Override
    public void renameTag(Tag item, String name) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(name, "name");
        // Renames in place and saves, without republishing the list state.
        item.name = name;
        this.tagStore.update(item);
    }

    @Override
    public void setTagChecked(Tag item, boolean z) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Not saved and not published; onViewReady reads the flag later.
        item.isPinned = z;
    }

    /**
     * Edit mode shows every tag with its edit field and buttons; the menu offers the other mode.
     */
    public final void setEditMode(boolean editing) {
        ((TagsDelegate) this.viewModel).pushState(editing);
    }
}
