/*
 * Builds the object graph for one curtain screen. The constructor wraps the given params, screen
 * and fragment reference as fixed providers, and builds a single-instance state provider from the
 * fragment reference. It then feeds params, screen, state and an app-level controller provider
 * into a single-instance presenter provider. The screen later calls onStateChanged, which pulls
 * the presenter from that provider and stores it on the screen, so construction must finish before
 * that call.
 */
package app.curtain;

import androidx.fragment.app.Fragment;

import app.catalog2.ScreenFactory;
import app.channels.ContentState;
import app.di.StoreAndViewModelFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.curtain.model.CurtainParams;
import util.ModuleOptionsA;
import util.Intrinsics;
import app.ui.WeakRef;

import java.util.Objects;

public final class CurtainComponent implements OnStateChangeListener {
    public Provider<CurtainStateAdapter> stateProvider;
    public Provider<ContentState> appComponentProvider;
    public Provider<WeakRef<Fragment>> fragmentProvider;
    public Provider<CurtainScreen> screenProvider;
    public Provider<CurtainParams> paramsProvider;
    public Provider<CurtainPresenter> presenterProvider;

    /**
     * Adapts the getController method of ControllerProvider to a Provider. It is not wrapped in
     * DoubleCheck, so every get calls getController again.
     */
    public static final class AppComponentProvider implements Provider {
        public final ControllerProvider component;

        @Override
        public Object get() {
            ContentState appComponent = this.component.getController();
            // A null controller fails here with NullPointerException and never reaches the
            // presenter factory.
            Objects.requireNonNull(appComponent, "Cannot return null from a non-@Nullable component method");
            return appComponent;
        }

        public AppComponentProvider(ControllerProvider controllerProvider) {
            this.component = controllerProvider;
        }
    }

    public CurtainComponent(Intrinsics module, ControllerProvider appComponent, CurtainScreen screen, WeakRef fragmentProperty, CurtainParams params) {
        // Each instance argument is null-checked before it is wrapped, so a missing params, screen
        // or fragment reference fails at construction time.
        Objects.requireNonNull(params, "instance cannot be null");
        this.paramsProvider = InstanceFactory.create(params);
        Objects.requireNonNull(screen, "instance cannot be null");
        this.screenProvider = InstanceFactory.create(screen);
        Objects.requireNonNull(fragmentProperty, "instance cannot be null");
        InstanceFactory fragmentInstance = (InstanceFactory) (this.fragmentProvider = InstanceFactory.create(fragmentProperty));
        StoreAndViewModelFactory stateFactory = new StoreAndViewModelFactory(module, (Provider) fragmentInstance, (ModuleOptionsA) null);
        // wrap in a single-instance provider unless it already is one
        Provider stateScoped;
        if ((Object) stateFactory instanceof DoubleCheck) {
            stateScoped = stateFactory;
        } else {
            stateScoped = DoubleCheck.provider(stateFactory);
        }
        this.stateProvider = stateScoped;
        AppComponentProvider appComponentInstance = (AppComponentProvider) (this.appComponentProvider = new AppComponentProvider(appComponent));
        Provider<CurtainParams> params2 = this.paramsProvider;
        Provider<CurtainScreen> screen2 = this.screenProvider;
        // The presenter factory receives the scoped state provider, not the raw factory, so the
        // presenter and anything else reading stateProvider share one state object.
        Provider presenterFactory = new ScreenFactory(module, params2, screen2, stateScoped, appComponentInstance);
        this.presenterProvider = !(presenterFactory instanceof DoubleCheck) ? DoubleCheck.provider(presenterFactory) : presenterFactory;
    }

    @Override
    public void onStateChanged(CurtainScreen viewModel) {
        // Because presenterProvider is memoized, repeated calls on the same component assign the
        // same presenter instance.
        viewModel.presenter = this.presenterProvider.get();
    }
}
