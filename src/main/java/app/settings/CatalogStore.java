package app.settings;

import java.util.Collections;
import java.util.List;

import app.diary.model.Category;
import app.diary.model.Emotion;
import app.diary.model.Subcategory;
import app.events.CatalogEvent;
import flow.SharedFlowFactoryKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The emotion catalog as the app shows it: the categories and the chosen (favourite) emotions as
 * flows that replay their latest list, the catalog events, and the stored catalog that names the
 * emotions of the notes. EmotionCatalog fills it; the catalog screens and the diary read it.
 */
public final class CatalogStore {
    /** Catalog events; they are not replayed to later collectors. */
    public final MutableSharedFlow<CatalogEvent> updates = SharedFlowFactoryKt.createSharedFlow(true);
    /** The categories to show, each with its emotions. */
    public final MutableSharedFlow<List<Category>> categories = SharedFlowFactoryKt.createSharedFlow(false);
    /** The chosen emotions, in their order. */
    public final MutableSharedFlow<List<Subcategory>> subcategories = SharedFlowFactoryKt.createSharedFlow(false);

    /** The read side of updates, under the names its readers use. */
    public final Flow<CatalogEvent> events = updates;
    public final Flow<CatalogEvent> loadingState = updates;

    /**
     * Every stored category with its emotions, named for the current locale; set by
     * EmotionCatalog on each sync, read by saveEmotion.
     */
    public List<Category> catalog = Collections.emptyList();
    /** Set by EmotionCatalog.reload: the last billing result was SkuResult.NotFound. */
    public boolean locked;

    /** Publishes a catalog event. The flow's buffer has no bound, so the event is never dropped for room. */
    public void dispatch(CatalogEvent event) {
        updates.tryEmit(event);
    }

    /** The same as dispatch. */
    public void post(CatalogEvent event) {
        dispatch(event);
    }

    /** The categories last published, or an empty list before the first. */
    public List<Category> categories() {
        List<List<Category>> published = categories.getReplayCache();
        return published.isEmpty() ? Collections.emptyList() : published.get(published.size() - 1);
    }

    /** The chosen emotions last published, or an empty list before the first. */
    public List<Subcategory> getSelectedEmotions() {
        List<List<Subcategory>> published = subcategories.getReplayCache();
        return published.isEmpty() ? Collections.emptyList() : published.get(published.size() - 1);
    }

    /** Publishes the chosen emotions. */
    public void setSelectedEmotions(List<Subcategory> emotions) {
        subcategories.tryEmit(emotions);
    }

    /**
     * Gives an emotion of a note the name and the colour that the stored catalog has for it. An
     * emotion the catalog does not hold keeps what it has.
     */
    public void saveEmotion(Emotion emotion) {
        for (Category category : catalog) {
            if (category.children == null) {
                continue;
            }
            for (Subcategory child : category.children) {
                if (child.id == emotion.id) {
                    emotion.name = child.name;
                    // Emotion.color holds a colour, and a category's level is its colour.
                    emotion.color = category.level;
                    return;
                }
            }
        }
    }
}
