package app.main.di;

import androidx.fragment.app.Fragment;

import app.component.ApplicationComponent;
import app.component.ComponentHolder;
import app.module.ModuleHolder;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import app.stateflow.MutableFlow;
import app.stateflow.StateFlow;
import app.stateflow.StateFlowFactoryKt;
import app.ui.WeakRef;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.main.MainFragment;

import k3.Intrinsics;
import k3.Preconditions;

import t6.Unit;

public final class MainViewModel extends ComponentViewModel {
    public final StateFlow<Boolean> loadingState;
    public MainPresenter presenter;
    public final MutableFlow<Unit> viewEvents;

    /**
     * presenter is set only by inject() during attach, so calling this before the first attach
     * throws instead of returning null.
     */
    @Override
    public BasePresenter getPresenter() {
        MainPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.h("presenter");
            throw null;
        }

        return (BasePresenter)presenter;
    }

    @Override
    public void attach(Fragment view) {
        MainFragment fragment = (MainFragment) view;
        Intrinsics.e(fragment, "view");
        super.attach(fragment);
        ((MainComponent)this.getComponent()).inject(this);
    }

    @Override
    public Object createComponent(WeakRef fragmentProperty) {
        Intrinsics.e(fragmentProperty, "fragmentProperty");
        ApplicationComponent appComponent = ComponentHolder.appComponent;
        // The application component must be stored in ComponentHolder before any main screen
        // component is created.
        if (appComponent == null) {
            Intrinsics.h("appComponent");
            throw null;
        }

        Preconditions.c(this, MainViewModel.class);
        Preconditions.c(fragmentProperty, WeakRef.class);
        Preconditions.c(appComponent, AppComponent.class);
        // The application component is passed as the AppComponent, so it supplies the settings
        // channel. The marker argument is passed as null.
        return new MainComponentImpl(new ModuleHolder(7), appComponent, this, fragmentProperty, null);
    }

    public MainViewModel() {
        this.loadingState = StateFlowFactoryKt.a(false);
        this.viewEvents = SharedFlowFactoryKt.MutableFlow(true);
    }
}
