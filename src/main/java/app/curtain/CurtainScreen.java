/*
 * Screen-side holder for a curtain. It keeps the flows that the presenter and the fragment
 * exchange: the UI adapter, one-off effects, visibility, and whether a tap on the dim closes the
 * curtain. It builds a CurtainComponent on demand and receives its presenter from it. attach must
 * run first: it reads the recipient and layout id from the fragment arguments into params, calls
 * the base attach, then asks the component to inject the presenter, after which getPresenter
 * succeeds.
 */
package app.curtain;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.component.AppComponent;
import app.component.ComponentHolder;
import flow.SharedFlowFactoryKt;
import app.curtain.model.CurtainEffect;
import app.curtain.model.CurtainParams;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.ui.WeakRef;
import app.ui2.HolderAdapter;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

public final class CurtainScreen extends ComponentViewModel<Object, CurtainFragment, CurtainPresenter> {

    public CurtainParams params;
    public int layoutId;
    public CurtainPresenter presenter;

    /**
     * Holds the latest adapter to show. actions and adapterState below are the same objects as
     * sideEffects and uiState, so an emission under either name reaches the same collectors.
     */
    public final MutableSharedFlow<HolderAdapter<?>> uiState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final MutableSharedFlow<CurtainEffect> sideEffects = SharedFlowFactoryKt.createSharedFlow(true);
    public final MutableSharedFlow<Boolean> visible = SharedFlowFactoryKt.createSharedFlowWithValue(true, false, 2);
    /** Whether a tap on the dim closes the curtain; each page sets it through setMinimized. */
    public final MutableSharedFlow<Boolean> hideable = SharedFlowFactoryKt.createSharedFlowWithValue(true, false, 2);
    /** The same flows under the names the presenter uses. */
    public final MutableSharedFlow<CurtainEffect> actions = sideEffects;
    public final MutableSharedFlow<HolderAdapter<?>> adapterState = uiState;

    @Override
    public Object createComponent(WeakRef fragmentProperty) {
        Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
        // params is only assigned in attach, so a component requested before attach fails here
        // with UninitializedPropertyAccessException.
        CurtainParams params = this.params;
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        }
        // The app-wide component must already be stored in ComponentHolder; the curtain graph uses
        // it as the ControllerProvider its controller comes from.
        AppComponent appComponent = ComponentHolder.appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
            throw null;
        }
        Preconditions.checkBuilderRequirement(this, CurtainScreen.class);
        Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
        Preconditions.checkBuilderRequirement(params, CurtainParams.class);
        Preconditions.checkBuilderRequirement(appComponent, ControllerProvider.class);
        return new CurtainComponent(new util.Intrinsics(2), appComponent, this, fragmentProperty, params);
    }

    @Override
    public CurtainPresenter getPresenter() {
        CurtainPresenter curtainPresenter = this.presenter;
        // Stays null until onStateChanged has injected the presenter during attach.
        if (curtainPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return curtainPresenter;
    }

    @Override
    public void attach(CurtainFragment fragment) {
        Fragment view = (CurtainFragment) fragment;

        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = view.requireArguments();
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        // RECIPIENT is required and fails the null check if absent, while a missing LAYOUT_ID
        // yields 0 from Bundle.getInt.
        String recipient = arguments.getString("RECIPIENT");
        Intrinsics.checkNotNull(recipient);
        int layoutId = arguments.getInt("LAYOUT_ID");
        // params is assigned before super.attach and the component lookup, because createComponent
        // reads it.
        this.layoutId = (params = new CurtainParams(recipient, layoutId)).layoutId;

        super.attach((CurtainFragment) view);
        ((OnStateChangeListener) getComponent()).onStateChanged(this);
    }
}
