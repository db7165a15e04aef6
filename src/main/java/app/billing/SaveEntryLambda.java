/*
 * Runs as a deferred action on EmotionCatalog. It writes the category's new order and cleared
 * selection through the catalog DAO, optionally swaps in a new selected-emotion list and saves it,
 * and dispatches CategoryAdded last, after the database and the model already hold the change.
 */
package app.billing;

import java.util.List;

import app.diary.model.Category;
import app.diary.model.Subcategory;
import app.events.CatalogEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Saves the {@link Category} to the database and, if given, replaces the selected emotions. */
public final class SaveEntryLambda extends Lambda implements Function0 {
    public final Category entry;
    public final int category;
    public final EmotionCatalog owner;
    public final List<Subcategory> emotions;

    @Override
    public Object invoke() {
        entry.order = category;
        entry.selected = false;
        owner.getCatalogDao().updateCategory(entry);
        // With null emotions the current selection is left as it is.
        if (emotions != null) {
            owner.selectedEmotions = emotions;
            owner.saveItems();
        }
        owner.emotionStore.dispatch(new CatalogEvent.CategoryAdded(entry));
        return Unit.INSTANCE;
    }

    public SaveEntryLambda(Category entry, int category, EmotionCatalog owner, List<Subcategory> emotions) {
        super(0);
        this.entry = entry;
        this.category = category;
        this.owner = owner;
        this.emotions = emotions;
    }
}
