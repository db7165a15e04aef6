/*
 * Screen-side holder for search. It keeps the flows the presenter fills and the fragment collects:
 * result items, one-off events, filter config, the adapter listener, and loading and empty flags.
 * It builds a SearchComponentImpl on demand and receives its presenter from it. attach calls the
 * base attach and then injects the presenter. resetState puts the items, loading and empty flows
 * back into a fresh state.
 */
package app.diary;

import androidx.fragment.app.Fragment;

import app.billing2.SearchFilterConfig;
import app.component.AppComponent;
import app.component.ComponentHolder;
import app.diary.adapter.ListItem;
import app.events.SearchEvent;
import flow.SharedFlowFactoryKt;
import app.module.ModuleHolder;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.ui.WeakRef;
import app.ui2.AdapterListener;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public final class SearchScreen extends ComponentViewModel<SearchInjector, SearchFragment, SearchPresenter> {
    public SearchPresenter presenter;
    /**
     * items, loading and empty are created with initial values: an empty list, false and false.
     */
    public final MutableSharedFlow<List<ListItem>> items = SharedFlowFactoryKt.createSharedFlowWithValue(new ArrayList<>(), false, 2);
    public final MutableSharedFlow<SearchEvent> events = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<SearchFilterConfig> config = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<AdapterListener> searchState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    /** searchState under the name the search filter writes. */
    public final MutableSharedFlow<AdapterListener> state = searchState;
    public final MutableSharedFlow<Boolean> loading = SharedFlowFactoryKt.createSharedFlowWithValue(false, false, 2);
    public final MutableSharedFlow<Boolean> empty = SharedFlowFactoryKt.createSharedFlowWithValue(false, false, 2);

    @Override
    public SearchInjector createComponent(WeakRef fragmentProperty) {
        Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
        // The app-wide component in ComponentHolder must already exist; it serves as
        // SearchDependencies for every dependency provider in the search graph.
        AppComponent appComponent = ComponentHolder.appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        Preconditions.checkBuilderRequirement(this, SearchScreen.class);
        Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
        Preconditions.checkBuilderRequirement(appComponent, SearchDependencies.class);
        return new SearchComponentImpl(new ModuleHolder(9), appComponent, this, fragmentProperty);
    }

    @Override
    public SearchPresenter getPresenter() {
        SearchPresenter searchPresenter = this.presenter;
        // Set only by injectMembers during attach.
        if (searchPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return searchPresenter;
    }

    @Override
    public void attach(SearchFragment fragment) {
        SearchFragment view = (SearchFragment) fragment;
        Intrinsics.checkNotNullParameter(view, "view");
        super.attach(view);
        ((SearchInjector) getComponent()).injectMembers(this);
    }

    public final void resetState() {
        // Returns items to an empty list with empty false but loading true, unlike the initial
        // state where loading is false.
        SharedFlowFactoryKt.setValue(items, new ArrayList<>());
        SharedFlowFactoryKt.setValue(loading, Boolean.TRUE);
        SharedFlowFactoryKt.setValue(empty, Boolean.FALSE);
    }
}
