/*
 * Holds the main screen's state flows and gets its presenter through a MainComponentImpl that it
 * builds itself. createComponent reads the global app component and passes this view model and the
 * fragment reference into the component. attach then calls inject, which stores the presenter in
 * the public field that getPresenter reads.
 */
package app.main.di;

import androidx.fragment.app.Fragment;

import app.component.AppComponent;
import app.component.ComponentHolder;
import app.module.ModuleHolder;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.ui.WeakRef;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.main.MainFragment;

import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import kotlin.Unit;

public final class MainViewModel extends ComponentViewModel<Object, MainFragment, MainPresenter> {
    /**
     * Loading flag, set to false in the constructor.
     */
    public final MutableStateFlow<Boolean> loadingState;
    public MainPresenter presenter;
    public final MutableSharedFlow<Unit> viewEvents;
    /** Whether the main screen is hidden (another screen is shown over it). */
    public final MutableSharedFlow<Boolean> hidden = SharedFlowFactoryKt.createSharedFlow(false);
    /** A shown tab was chosen again. */
    public final MutableSharedFlow<Unit> refreshEvents = SharedFlowFactoryKt.createSharedFlow(true);

    @Override
    public MainPresenter getPresenter() {
        MainPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        return presenter;
    }

    @Override
    public void attach(MainFragment view) {
        MainFragment fragment = (MainFragment) view;
        Intrinsics.checkNotNullParameter(fragment, "view");
        super.attach(fragment);
        ((MainComponent)this.getComponent()).inject(this);
    }

    @Override
    public Object createComponent(WeakRef fragmentProperty) {
        Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
        AppComponent appComponent = ComponentHolder.appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }

        Preconditions.checkBuilderRequirement(this, MainViewModel.class);
        Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new MainComponentImpl(new ModuleHolder(7), appComponent, this, fragmentProperty, null);
    }

    public MainViewModel() {
        this.loadingState = StateFlowKt.MutableStateFlow(false);
        this.viewEvents = SharedFlowFactoryKt.MutableFlow(true);
    }
}
