/*
 * Runs as a deferred action on EmotionCatalog for one Subcategory. It sets the item's order and
 * clears its selection, puts a previous item back into the selection when one is given, writes the
 * item through the catalog DAO, and dispatches CategoryUpdated for the category last.
 */
package app.billing;

import app.diary.model.Category;
import app.diary.model.Subcategory;
import app.events.CatalogEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Saves the {@link Subcategory} to the database and updates the model. */
public final class SaveNoteLambda extends Lambda implements Function0 {
    public final Subcategory item;
    public final int position;
    public final Subcategory previous;
    public final EmotionCatalog owner;
    public final Category category;
    public final int index;

    @Override
    public Object invoke() {
        item.order = position;
        item.selected = false;
        if (previous != null) {
            // index must lie between 0 and the selection's size, or add throws; saveItems then
            // stores the changed selection.
            owner.selectedEmotions.add(index, previous);
            owner.saveItems();
        }
        owner.getCatalogDao().updateEmotion(item);
        owner.emotionStore.dispatch(new CatalogEvent.CategoryUpdated(category, true, false, null));
        return Unit.INSTANCE;
    }

    public SaveNoteLambda(Subcategory item, int position, Subcategory previous, EmotionCatalog owner,
                          Category category, int index) {
        super(0);
        this.item = item;
        this.position = position;
        this.previous = previous;
        this.owner = owner;
        this.category = category;
        this.index = index;
    }
}
