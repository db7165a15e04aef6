/*
 * Carries out the row actions of an editable catalog of categories and their child entries, which
 * the code calls emotions: setting a category's level count, moving rows past hidden ones, adding
 * to or removing from the selected list, hiding rows and opening the editor. Most actions change
 * the shared EmotionCatalog's lists in place, persist through its DAO, then emit CatalogEvent
 * values on the catalog store's updates flow. A row is hidden when its selected flag is true;
 * deleteItem sets it and the move methods skip such rows. An entry's timestamp holds its parent
 * category's id, which is how entries are matched to categories.
 */
package app.ratings;

import app.billing.BillingService;
import app.billing.EmotionCatalog;
import app.billing.SaveEntryLambda;
import app.billing.SaveNoteLambda;
import app.billing2.SkuResult;
import app.catalog.editor.EditCatalogItemDelegate;
import app.catalog3.CatalogItem;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import app.diary.model.Category;
import app.diary.model.Subcategory;
import app.events.CatalogEvent;
import kotlin.jvm.functions.Function0;
import javax.inject.Provider;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.PreferenceStore;
import kotlin.reflect.KProperty;

import flow.BooleanPreference;
import flow.SharedFlowFactoryKt;

import ui.contract.ListContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RatingPresenter implements EditCatalogItemDelegate.ItemActions {
    /**
     * Supplies the category groups that renameItem searches; only their latest value is read.
     */
    public final ListContract host;
    public final EmotionCatalog model;
    public final BillingStore statusSource;
    public final Provider<BillingService> dataSource;
    /**
     * Receives update(null) from isEditable when nothing is purchased and the billing store holds
     * SKU info.
     */
    public final CatalogProductPresenterDelegate eventBus;
    /**
     * Preference taken from the preference store's reminderFlow at construction; isEditable sets
     * it to false once a purchase is confirmed.
     */
    public final BooleanPreference stateFlag;
    public final CustomItemPresenterDelegate editor;
    /**
     * Holds the BillingService; the provider is called only on the first getValue, so building the
     * presenter does not obtain the service.
     */
    public final Lazy lazyState;
    /**
     * One-element array whose entry describes withButtonOnTitle; it is passed as the property
     * argument when isEditable writes stateFlag.
     */
    public static final KProperty[] propertyDelegates;

    static {
        MutablePropertyReference1Impl withButtonOnTitle = new MutablePropertyReference1Impl(RatingPresenter.class,
                "withButtonOnTitle", "getWithButtonOnTitle()Z", 0);
        propertyDelegates = new KProperty[]{Reflection.mutableProperty1(withButtonOnTitle)};
    }

    /**
     * Stores the collaborators without touching the billing service, which is deferred to
     * lazyState.
     */
    public RatingPresenter(ListContract host, EmotionCatalog model, Provider<BillingService> dataSource, BillingStore statusSource, CatalogProductPresenterDelegate eventBus, CustomItemPresenterDelegate editor, PreferenceStore preferenceStore) {
        this.host = host;
        this.model = model;
        this.dataSource = dataSource;
        this.statusSource = statusSource;
        this.eventBus = eventBus;
        this.editor = editor;
        // Initializer run by lazyState; it asks dataSource for the service.
        final class ServiceInitializer extends Lambda implements Function0 {
            ServiceInitializer() {
                super(0);
            }

            @Override
            public Object invoke() { return RatingPresenter.this.dataSource.get(); }
        }
        this.lazyState = LazyKt.lazy(new ServiceInitializer());
        // Read once here and kept for the presenter's lifetime.
        this.stateFlag = (BooleanPreference) preferenceStore.reminderFlow.getValue();
    }

    /** The same, with the billing service as a Lazy. */
    public RatingPresenter(ListContract host, EmotionCatalog model, dagger.Lazy<BillingService> dataSource, BillingStore statusSource, CatalogProductPresenterDelegate eventBus, CustomItemPresenterDelegate editor, PreferenceStore preferenceStore) {
        // Wraps the dagger Lazy in a Provider through a method reference, so the same deferred
        // lookup through lazyState applies.
        this(host, model, (Provider<BillingService>) dataSource::get, statusSource, eventBus, editor, preferenceStore);
    }

    /**
     * Sets a category's level and copies it to every child's count; only the category row is
     * written through the DAO. Example: for category id 7 and value 3, each child gets count 3,
     * each selected entry whose timestamp is 7 also gets count 3 and one EmotionUpdated event,
     * then CategoryUpdated and CategoryChanged are emitted for the category, in that order.
     */
    @Override
    public void setReplenishCount(CatalogItem.CategoryItem item, int replenish) {
        Category category = item.category;
        EmotionCatalog catalog = this.model;
        Objects.requireNonNull(catalog);
        Intrinsics.checkNotNullParameter(category, "item");
        category.level = replenish;
        catalog.getCatalogDao().updateCategory(category);
        List<Subcategory> children = category.children;
        Intrinsics.checkNotNullExpressionValue(children, "item.emotions");
        for (Subcategory subcategory : children) {
            subcategory.count = replenish;
        }
        // Selected entries are matched by parent id rather than taken from children, so each one
        // in the selected list is updated and announced separately.
        ArrayList<Subcategory> updated = new ArrayList<>();
        for (Subcategory subcategory : catalog.selectedEmotions) {
            if (subcategory.timestamp == category.id) {
                updated.add(subcategory);
            }
        }
        for (Subcategory subcategory : updated) {
            subcategory.count = replenish;
            CatalogStore emotionStore = catalog.emotionStore;
            CatalogEvent.EmotionUpdated emotionUpdated = new CatalogEvent.EmotionUpdated(subcategory);
            Objects.requireNonNull(emotionStore);
            SharedFlowFactoryKt.emitValue(emotionStore.updates, emotionUpdated);
        }
        CatalogStore emotionStore = catalog.emotionStore;
        CatalogEvent.CategoryUpdated categoryUpdated = new CatalogEvent.CategoryUpdated(category);
        Objects.requireNonNull(emotionStore);
        SharedFlowFactoryKt.emitValue(emotionStore.updates, categoryUpdated);
        CatalogStore emotionStore2 = catalog.emotionStore;
        CatalogEvent.CategoryChanged categoryChanged = new CatalogEvent.CategoryChanged(category);
        Objects.requireNonNull(emotionStore2);
        SharedFlowFactoryKt.emitValue(emotionStore2.updates, categoryChanged);
    }

    /**
     * Swaps the row with the nearest visible row above it, for categories in the catalog list and
     * for entries within their category. A row that is first, absent, or has only hidden rows
     * above it stays put and no event is emitted.
     */
    @Override
    public void moveUp(CatalogItem.CatalogRow row) {
        if (row instanceof CatalogItem.CategoryItem) {
            CatalogItem.CategoryItem category = (CatalogItem.CategoryItem) row;
            EmotionCatalog emotionCatalog = this.model;
            Category data = category.category;
            Objects.requireNonNull(emotionCatalog);
            Intrinsics.checkNotNullParameter(data, "category");
            int indexOf = emotionCatalog.categories.indexOf(data);
            // indexOf gives -1 for a category not in the list and 0 for the first one; neither can
            // move up.
            if (indexOf > 0) {
                Category item = emotionCatalog.categories.get(indexOf);
                int i = indexOf;
                Category category2 = item;
                // Walks upward over hidden categories and yields null if index 0 is reached
                // without a visible one. Example: with [A, B hidden, C], moving C checks B, skips
                // it, lands on A at index 0, and the list becomes [C, B, A] with B untouched.
                do {
                    if (i == 0) {
                        category2 = null;
                        break;
                    }
                    category2 = emotionCatalog.categories.get(--i);
                } while (category2.selected);
                Category swapped = category2;
                if (swapped != null) {
                    // The catalog's swap receives both categories before the two list slots are
                    // exchanged in place.
                    emotionCatalog.swap(item, swapped);
                    emotionCatalog.categories.set(indexOf, swapped);
                    emotionCatalog.categories.set(i, item);
                    CatalogStore catalogStore = emotionCatalog.emotionStore;
                    // Event arguments follow their order before the swap, upper row first, as in
                    // moveDown.
                    CatalogEvent.CategoriesSwapped categoriesSwapped = new CatalogEvent.CategoriesSwapped(swapped, item);
                    Objects.requireNonNull(catalogStore);
                    SharedFlowFactoryKt.emitValue(catalogStore.updates, categoriesSwapped);
                    return;
                }
                return;
            }
            return;
        }
        if (row instanceof CatalogItem.EmotionItem) {
            CatalogItem.EmotionItem emotion = (CatalogItem.EmotionItem) row;
            EmotionCatalog emotionCatalog2 = this.model;
            Subcategory data2 = emotion.emotion;
            Objects.requireNonNull(emotionCatalog2);
            Intrinsics.checkNotNullParameter(data2, "emotion");
            // Finds the entry's parent, the first category whose id equals the entry's timestamp;
            // with no match nothing happens.
            Category category3 = null;
            Iterator<Category> it2 = emotionCatalog2.categories.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Category next = it2.next();
                if (next.id == data2.timestamp) {
                    category3 = next;
                    break;
                }
            }
            Category category4 = category3;
            if (category4 != null) {
                Intrinsics.checkNotNullExpressionValue(category4.children, "category.emotions");
                // Works on a copy of children and assigns it back only after a swap, so the
                // category's list is replaced rather than modified.
                List emotions = CollectionsKt.toMutableList(category4.children);
                // Located by equals, whereas deleteItem matches entries by id.
                int originIndex = emotions.indexOf(data2);
                if (originIndex > 0) {
                    Subcategory item2 = (Subcategory) emotions.get(originIndex);
                    int i2 = originIndex;
                    Subcategory emotion2 = item2;
                    // Same upward walk over hidden entries as for categories.
                    do {
                        if (i2 == 0) {
                            emotion2 = null;
                            break;
                        }
                        Object obj = emotions.get(--i2);
                        Intrinsics.checkNotNullExpressionValue(obj, "emotions[--indexPrev]");
                        emotion2 = (Subcategory) obj;
                    } while (emotion2.selected);
                    Subcategory siblingData = emotion2;
                    if (siblingData != null) {
                        emotionCatalog2.swap(item2, siblingData);
                        emotions.set(originIndex, siblingData);
                        emotions.set(i2, item2);
                        CatalogStore catalogStore2 = emotionCatalog2.emotionStore;
                        Objects.requireNonNull(catalogStore2);
                        // Carries the category id and the two entry ids, the one that was upper
                        // before the swap first.
                        SharedFlowFactoryKt.emitValue(catalogStore2.updates, new CatalogEvent.EmotionsSwapped(category4.id, siblingData.id, item2.id));
                        category4.children = emotions;
                    }
                }
            }
        }
    }

    /**
     * Mirror of moveUp toward the end of the list: the last row, an absent row, or one with only
     * hidden rows below does not move.
     */
    @Override
    public void moveDown(CatalogItem.CatalogRow row) {
        if (row instanceof CatalogItem.CategoryItem) {
            CatalogItem.CategoryItem category = (CatalogItem.CategoryItem) row;
            EmotionCatalog emotionCatalog = this.model;
            Category data = category.category;
            Objects.requireNonNull(emotionCatalog);
            Intrinsics.checkNotNullParameter(data, "category");
            int indexOf = emotionCatalog.categories.indexOf(data);
            // Excludes -1 for an absent category and the last index, since nothing lies below to
            // swap with.
            if (indexOf >= 0 && indexOf < emotionCatalog.categories.size() - 1) {
                Category item = emotionCatalog.categories.get(indexOf);
                int i = indexOf;
                Category category2 = item;
                // Walks downward over hidden categories, yielding null once the last index is
                // reached without a visible one. Example: with [A, B hidden, C], moving A skips B
                // and swaps with C, giving [C, B, A].
                do {
                    if (i == emotionCatalog.categories.size() - 1) {
                        category2 = null;
                        break;
                    }
                    category2 = emotionCatalog.categories.get(++i);
                } while (category2.selected);
                Category swapped = category2;
                if (swapped != null) {
                    emotionCatalog.swap(item, swapped);
                    emotionCatalog.categories.set(indexOf, swapped);
                    emotionCatalog.categories.set(i, item);
                    CatalogStore catalogStore = emotionCatalog.emotionStore;
                    // The moved category comes first here because it was the upper one before the
                    // swap.
                    CatalogEvent.CategoriesSwapped categoriesSwapped = new CatalogEvent.CategoriesSwapped(item, swapped);
                    Objects.requireNonNull(catalogStore);
                    SharedFlowFactoryKt.emitValue(catalogStore.updates, categoriesSwapped);
                    return;
                }
                return;
            }
            return;
        }
        if (row instanceof CatalogItem.EmotionItem) {
            CatalogItem.EmotionItem emotion = (CatalogItem.EmotionItem) row;
            EmotionCatalog emotionCatalog2 = this.model;
            Subcategory data2 = emotion.emotion;
            Objects.requireNonNull(emotionCatalog2);
            Intrinsics.checkNotNullParameter(data2, "emotion");
            Category category3 = null;
            Iterator<Category> it2 = emotionCatalog2.categories.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Category next = it2.next();
                if (next.id == data2.timestamp) {
                    category3 = next;
                    break;
                }
            }
            Category category4 = category3;
            if (category4 != null) {
                Intrinsics.checkNotNullExpressionValue(category4.children, "category.emotions");
                List emotions = CollectionsKt.toMutableList(category4.children);
                int originIndex = emotions.indexOf(data2);
                // Same bounds as for categories, applied to the copied child list.
                if (originIndex >= 0 && originIndex < emotions.size() - 1) {
                    Subcategory item2 = (Subcategory) emotions.get(originIndex);
                    int i2 = originIndex;
                    Subcategory emotion2 = item2;
                    do {
                        if (i2 == emotions.size() - 1) {
                            emotion2 = null;
                            break;
                        }
                        Object obj = emotions.get(++i2);
                        Intrinsics.checkNotNullExpressionValue(obj, "emotions[++indexNext]");
                        emotion2 = (Subcategory) obj;
                    } while (emotion2.selected);
                    Subcategory siblingData = emotion2;
                    if (siblingData != null) {
                        emotionCatalog2.swap(item2, siblingData);
                        emotions.set(originIndex, siblingData);
                        emotions.set(i2, item2);
                        CatalogStore catalogStore2 = emotionCatalog2.emotionStore;
                        Objects.requireNonNull(catalogStore2);
                        // Ids in pre-swap order: the moved entry, then the one below it.
                        SharedFlowFactoryKt.emitValue(catalogStore2.updates, new CatalogEvent.EmotionsSwapped(category4.id, item2.id, siblingData.id));
                        category4.children = emotions;
                    }
                }
            }
        }
    }

    /**
     * Both favorites actions hand the row's entry to the catalog unchanged; no event is emitted in
     * these methods.
     */
    @Override
    public void addToFavorites(CatalogItem.EmotionItem emotion) {
        this.model.addEmotion(emotion.emotion);
    }

    @Override
    public void removeFromFavorites(CatalogItem.EmotionItem emotion) {
        this.model.removeEmotion(emotion.emotion);
    }

    /**
     * Opens the editor on a new blank entry under the category without changing stored data: the
     * entry's timestamp is the category id and its count starts at the category's level, with
     * empty label and name.
     */
    @Override
    public void replenish(CatalogItem.CategoryItem category) {
        Category data = category.category;
        Subcategory subcategory = new Subcategory();
        subcategory.timestamp = data.id;
        subcategory.count = data.level;
        subcategory.label = "";
        subcategory.name = "";
        this.editor.edit(data, subcategory);
    }

    /**
     * Hides a category or an entry rather than deleting it: the row is flagged selected, its order
     * set to 0 and written through the DAO, matching entries leave the selected list, and an
     * object built from the previous order and selection is stored in the catalog's
     * refreshListener.
     */
    @Override
    public void deleteItem(CatalogItem.CatalogRow row) {
        List<Subcategory> list = null;
        if (row instanceof CatalogItem.CategoryItem) {
            CatalogItem.CategoryItem category = (CatalogItem.CategoryItem) row;
            EmotionCatalog emotionCatalog = this.model;
            Category data = category.category;
            Objects.requireNonNull(emotionCatalog);
            Intrinsics.checkNotNullParameter(data, "item");
            // The order before hiding is kept for the listener object built at the end.
            int order = data.order;
            data.selected = true;
            data.order = 0;
            emotionCatalog.getCatalogDao().updateCategory(data);
            CatalogStore catalogStore = emotionCatalog.emotionStore;
            CatalogEvent.CategoryHidden categoryHidden = new CatalogEvent.CategoryHidden(data);
            Objects.requireNonNull(catalogStore);
            SharedFlowFactoryKt.emitValue(catalogStore.updates, categoryHidden);
            // Checks first whether any selected entry belongs to this category, so the selected
            // list is rebuilt and saved only when something would be removed.
            Subcategory next = null;
            Iterator<Subcategory> it2 = emotionCatalog.selectedEmotions.iterator();
            while (it2.hasNext()) {
                Subcategory next2 = it2.next();
                if (next2.timestamp == data.id) {
                    next = next2;
                    break;
                }
            }
            if (next != null) {
                // list keeps the previous selected list object; because a filtered copy replaces
                // selectedEmotions, that object still holds the removed entries. It stays null
                // when none belonged to the category.
                list = emotionCatalog.selectedEmotions;
                ArrayList<Subcategory> remaining = new ArrayList<>();
                for (Subcategory subcategory : list) {
                    if (subcategory.timestamp != data.id) {
                        remaining.add(subcategory);
                    }
                }
                emotionCatalog.selectedEmotions = CollectionsKt.toMutableList(remaining);
                emotionCatalog.saveItems();
            }
            // SaveEntryLambda gets the category, its order before hiding, the catalog, and the
            // previous selected list or null.
            emotionCatalog.refreshListener = new SaveEntryLambda(data, order, emotionCatalog, list);
            return;
        }
        // For an entry, the parent is found by timestamp and the entry inside its children by id;
        // if either is missing nothing changes.
        if (row instanceof CatalogItem.EmotionItem) {
            CatalogItem.EmotionItem emotion = (CatalogItem.EmotionItem) row;
            EmotionCatalog emotionCatalog2 = this.model;
            Subcategory data2 = emotion.emotion;
            Objects.requireNonNull(emotionCatalog2);
            Intrinsics.checkNotNullParameter(data2, "item");
            Category category3 = null;
            Iterator<Category> it3 = emotionCatalog2.categories.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Category next3 = it3.next();
                if (next3.id == data2.timestamp) {
                    category3 = next3;
                    break;
                }
            }
            Category category4 = category3;
            if (category4 != null) {
                Intrinsics.checkNotNullExpressionValue(category4.children, "category.emotions");
                Subcategory subcategory = null;
                Iterator<Subcategory> it4 = category4.children.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        break;
                    }
                    Subcategory next4 = it4.next();
                    if (next4.id == data2.id) {
                        subcategory = next4;
                        break;
                    }
                }
                Subcategory subcategory2 = subcategory;
                if (subcategory2 != null) {
                    // Previous order saved for the listener object, as in the category branch.
                    int i = subcategory2.order;
                    subcategory2.selected = true;
                    subcategory2.order = 0;
                    emotionCatalog2.getCatalogDao().updateEmotion(subcategory2);
                    CatalogStore catalogStore2 = emotionCatalog2.emotionStore;
                    CatalogEvent.CategoryChanged categoryChanged = new CatalogEvent.CategoryChanged(category4, false, true, null);
                    Objects.requireNonNull(catalogStore2);
                    SharedFlowFactoryKt.emitValue(catalogStore2.updates, categoryChanged);
                    // Finds the position of the first selected entry with the same id, or -1.
                    // Example: with selected ids [4, 9] and deleted id 9 the index is 1, that
                    // element is removed and the list saved; with id 5 the index is -1 and nothing
                    // is removed.
                    Iterator<Subcategory> it5 = emotionCatalog2.selectedEmotions.iterator();
                    int indexOfFirst = 0;
                    while (true) {
                        if (!it5.hasNext()) {
                            indexOfFirst = -1;
                            break;
                        }
                        if (it5.next().id == subcategory2.id) {
                            break;
                        }
                        indexOfFirst++;
                    }
                    Subcategory removed;
                    if (indexOfFirst == -1) {
                        removed = null;
                    } else {
                        removed = emotionCatalog2.selectedEmotions.remove(indexOfFirst);
                        emotionCatalog2.saveItems();
                    }
                    // SaveNoteLambda gets the entry, its previous order, the removed selected
                    // element or null, the catalog, the parent category and the index, which is -1
                    // when the entry was not selected.
                    emotionCatalog2.refreshListener = new SaveNoteLambda(subcategory2, i, removed, emotionCatalog2, category4, indexOfFirst);
                }
            }
        }
    }

    /**
     * Opens the editor: a category row with no entry, an entry row together with its parent
     * category.
     */
    @Override
    public void renameItem(CatalogItem.CatalogRow row) {
        if (row instanceof CatalogItem.CategoryItem) {
            CatalogItem.CategoryItem category = (CatalogItem.CategoryItem) row;
            this.editor.edit(category.category, null);
        } else if (row instanceof CatalogItem.EmotionItem) {
            CatalogItem.EmotionItem emotion = (CatalogItem.EmotionItem) row;
            CatalogItem.CategoryItem category2 = null;
            // The parent is looked up among the host's latest category groups, not the catalog's
            // list, matching the category id to the entry's timestamp.
            Iterator<CatalogItem.CategoryItem> it2 = ((Iterable<CatalogItem.CategoryItem>) SharedFlowFactoryKt.getLatestValue(this.host.getCategoryGroups())).iterator();
            while (true) {
                if (it2.hasNext()) {
                    CatalogItem.CategoryItem next = it2.next();
                    if (next.category.id == emotion.emotion.timestamp) {
                        category2 = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            CatalogItem.CategoryItem category3 = category2;
            // With no matching group the editor is not opened.
            if (category3 == null) {
                return;
            }
            this.editor.edit(category3.category, emotion.emotion);
        }
    }

    /* The row actions under the names the catalog presenter calls them by. */

    public final void setOptionKey(CatalogItem.CategoryItem item, int color) {
        // The color parameter is passed on unchanged as the level count.
        setReplenishCount(item, color);
    }

    public final void tryMoveUp(CatalogItem.CatalogRow row) {
        moveUp(row);
    }

    public final void tryMoveDown(CatalogItem.CatalogRow row) {
        moveDown(row);
    }

    public final void tryRemove(CatalogItem.CatalogRow row) {
        deleteItem(row);
    }

    public final void tryEdit(CatalogItem.CatalogRow row) {
        renameItem(row);
    }

    public final void removeItem(CatalogItem.CategoryItem category) {
        // Forwards to replenish, which opens the editor on a new blank entry under the category.
        replenish(category);
    }

    /**
     * Reports whether the billing service shows a purchase, with side effects on each call: the
     * first call obtains the service through lazyState; a purchase sets stateFlag to false;
     * otherwise, when the billing store's state is a SkuInfoResult, eventBus.update(null) is
     * called. The result is returned either way.
     */
    @Override
    public boolean isEditable() {
        boolean result = ((BillingService) this.lazyState.getValue()).isPurchased();
        if (result) {
            // The presenter and the withButtonOnTitle property reference serve as receiver and
            // property for the preference write.
            this.stateFlag.setValue(this, propertyDelegates[0], Boolean.FALSE);
        } else if (this.statusSource.getState() instanceof SkuResult.SkuInfoResult) {
            this.eventBus.update(null);
        }
        return result;
    }
}
