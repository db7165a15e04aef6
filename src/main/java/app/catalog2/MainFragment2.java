/*
 * Holds the catalog screen's view state as shared flows that the presenter emits into and the
 * fragment can collect, and links itself to its presenter through a component. Several getters
 * return the same flow under different contract names. An emission to moodState, for example,
 * reaches readers of getMoodState, getSelectedEntry and getCatalogEvent alike. createComponent
 * builds the screen component from the app-wide component, and attach calls the parent and then
 * has that component dispatch into this object. getPresenter throws until presenter has been
 * assigned.
 */
package app.catalog2;

import java.util.List;

import androidx.fragment.app.Fragment;
import app.catalog3.CatalogItem;
import app.component.AppComponent;
import app.component.ComponentHolder;
import app.diary.adapter.ListItem;
import app.diary.model.Category;
import app.diary.model.Subcategory;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.ui.WeakRef;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import kotlin.Unit;
import app.events.CatalogEvent;
import app.events.SearchEvent;
import flow.SharedFlowFactoryKt;
import component.ComponentModule;
import ui.contract.ListContract;

public final class MainFragment2 extends ComponentViewModel<Object, CatalogFragment, CatalogPresenter> implements ListContract, PresenterOwner {	 
	
	/**
	 * Public and null at construction. Reading it through getPresenter before it is assigned
	 * throws instead of returning null.
	 */
	public CatalogPresenter presenter;
	
	/**
	 * List flows are made with createSharedFlowDefault(false, 1), while event and flag flows use
	 * createSharedFlow(true). A new flow should use the same factory call as the others of its
	 * kind.
	 */
	public final MutableSharedFlow<List<CatalogItem>> itemsState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<List<CatalogItem.CategoryItem>> itemTagsState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<List<CatalogItem>> pendingItemsState = SharedFlowFactoryKt.createSharedFlow(true);
	public final MutableSharedFlow<CatalogEvent> moodState = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Boolean> loadingState = SharedFlowFactoryKt.createSharedFlow(true);
	public final MutableSharedFlow<Boolean> busyState = SharedFlowFactoryKt.createSharedFlow(true);
    /**
     * emptyState and dialogState are also exposed as getEmptyVisible and getDialogRequest further
     * down.
     */
    public final MutableSharedFlow<Boolean> emptyState = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Unit> errorState = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Unit> dialogState = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<List<ListItem.NoteItem>> tagsState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<SearchEvent> summaryState = SharedFlowFactoryKt.createSharedFlow(true);
    /** True: a row was hidden, the page offers its undo (EmotionCatalog.refreshListener). */
    public final MutableSharedFlow<Boolean> undoState = SharedFlowFactoryKt.createSharedFlow(true);
    /** True: a note of today was removed, the page offers its undo (DiaryService.pendingRefresh). */
    public final MutableSharedFlow<Boolean> diaryUndoState = SharedFlowFactoryKt.createSharedFlow(true);
    
    @Override public MutableSharedFlow<List<CatalogItem>> getItemsState() { return itemsState; }
    @Override public MutableSharedFlow<List<CatalogItem.CategoryItem>> getItemTagsState() { return itemTagsState; }
    @Override public MutableSharedFlow<List<CatalogItem>> getPendingItemsState() { return pendingItemsState; }
	@Override public MutableSharedFlow<CatalogEvent> getMoodState() { return moodState; }
    @Override public MutableSharedFlow<Boolean> getLoadingState() { return loadingState; }
	public MutableSharedFlow<Boolean> getBusyState() { return busyState; }
    @Override public MutableSharedFlow<Unit> getErrorState() { return errorState; }

    /** The flows under the contract's names. */
    @Override public MutableSharedFlow<List<CatalogItem>> getFavoriteItems() { return itemsState; }
    /**
     * Each contract name maps to a flow that also has its own getter, so changing a field changes
     * what both names return.
     */
    @Override public MutableSharedFlow<List<CatalogItem.CategoryItem>> getCategoryGroups() { return itemTagsState; }
    @Override public MutableSharedFlow<List<CatalogItem>> getCategoryItems() { return pendingItemsState; }
    @Override public MutableSharedFlow<CatalogEvent> getSelectedEntry() { return moodState; }
    @Override public MutableSharedFlow<Boolean> isLoading() { return loadingState; }
    @Override public MutableSharedFlow<Unit> getSettings() { return errorState; }

    /** The getters under the names the catalog presenter reads. */
    public MutableSharedFlow<List<ListItem.NoteItem>> getTags() { return tagsState; }
    public MutableSharedFlow<SearchEvent> getSummary() { return summaryState; }
    public MutableSharedFlow<Boolean> getEmptyVisible() { return emptyState; }
    public MutableSharedFlow<Unit> getDialogRequest() { return dialogState; }
    public MutableSharedFlow<CatalogEvent> getCatalogEvent() { return moodState; }

    /**
     * Both show methods forward to ListContract's default implementations with this object as the
     * receiver, so those defaults decide which flows get new values.
     */
    @Override
    public void showCategories(List<? extends Category> categories, List<Long> selectedIds, boolean flag) {
        ListContract.DefaultImpls.showCategories(this, categories, selectedIds, flag);
    }

    @Override
    public void showFavorites(List<? extends Subcategory> subcategories, boolean firstFlag, boolean secondFlag,
            List<Long> selectedIds, boolean thirdFlag) {
        // showFavorites forwards to showSubcategories, not to a favourites default, passing all
        // five arguments in the same order.
        ListContract.DefaultImpls.showSubcategories(this, subcategories, firstFlag, secondFlag, selectedIds, thirdFlag);
    }
    
    @Override
    public Object createComponent(WeakRef<Fragment> fragmentRef) {
        Intrinsics.checkNotNullParameter(fragmentRef, "fragmentProperty");
        // The app-wide component must be set before any screen component is created. If it is
        // null, the call throws an uninitialized-property exception naming appComponent, and the
        // throw null after it is never reached.
        final AppComponent appComponent = ComponentHolder.appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        // Each requirement check throws if its value is null; the class passed in is named in the
        // message.
        Preconditions.checkBuilderRequirement(this, MainFragment2.class);
        Preconditions.checkBuilderRequirement(fragmentRef, WeakRef.class);
        Preconditions.checkBuilderRequirement(appComponent, CatalogComponent.class);
        // app.catalog2.AppComponent is written out in full because the simple name AppComponent
        // refers to the imported app.component type. A new component is built on every call.
        return new app.catalog2.AppComponent(new ComponentModule(4), appComponent, this, fragmentRef);
    }
	
    @Override
    public void attach(CatalogFragment fragment) {
        CatalogFragment view = (CatalogFragment) fragment;
        Intrinsics.checkNotNullParameter(view, "view");
	    // The parent attach runs before the dispatch, so getComponent() is read only after the
	    // view is attached.
	    super.attach(view);
        // Injects this view model's members through the created component.
        ((CatalogEventSink) getComponent()).dispatch(this);
    }
    
    @Override
    public CatalogPresenter getPresenter() {
        CatalogPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

}
