/*
 * Wires the tip screen's objects together. Fixed instances become providers, and a module provider
 * and a presenter provider are each built once and cached. injectMembers hands the cached
 * presenter to the fragment presenter. The FlagState is fetched from the StateProvider on every
 * request. Construction must finish before injectMembers, because presenterProvider is set only in
 * initialize.
 */
package app.search;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.catalog2.ScreenFactory;
import app.channels.FlagState;
import util.Intrinsics;
import app.di.StoreAndViewModelFactory;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import tipparams.TipParams;
import app.ui.WeakRef;

public final class TipComponent implements TipInjector {
    public Provider<WeakRef<Fragment>> fragmentPropertyProvider;
    public Provider<TipParams> paramsProvider;
    public Provider<TipFragmentPresenter> fragmentProvider;
    public Provider<TipModule> moduleProvider;
    public Provider<FlagState> stateProvider;
    public Provider<TipPresenter> presenterProvider;

    @Override
    public void injectMembers(TipFragmentPresenter tipFragmentPresenter) {
        // Each call returns the same TipPresenter, because presenterProvider is a DoubleCheck
        // wrapper.
        tipFragmentPresenter.presenter = this.presenterProvider.get();
    }

    public static final class ComponentStateProvider implements Provider<FlagState> {
        public final StateProvider component;



        public ComponentStateProvider(StateProvider component) {
            this.component = component;
        }

        @Override
        public FlagState get() {
            // A null FlagState from the component ends in a NullPointerException with this
            // message.
            return Objects.requireNonNull(this.component.getMediaStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public TipComponent(Intrinsics intrinsics, StateProvider stateProvider, TipParams tipParams, TipFragmentPresenter tipFragmentPresenter, WeakRef weakRef, Builder builder) {
        // The Builder argument is dropped, and initialize always receives null in its place.
        initialize(intrinsics, stateProvider, tipParams, tipFragmentPresenter, weakRef, null);
    }

    private void initialize(final Intrinsics intrinsics, final StateProvider component, TipParams tipParams, TipFragmentPresenter tipFragmentPresenter, WeakRef weakRef, Builder builder) {
        // Each instance is null-checked before it is wrapped, so a missing parameter fails here
        // with a NullPointerException.
        Objects.requireNonNull(tipParams, "instance cannot be null");
        this.paramsProvider = InstanceFactory.create(tipParams);
        Objects.requireNonNull(tipFragmentPresenter, "instance cannot be null");
        this.fragmentProvider = InstanceFactory.create(tipFragmentPresenter);
        Objects.requireNonNull(weakRef, "instance cannot be null");
        Provider provider = this.fragmentPropertyProvider = InstanceFactory.create(weakRef);
        // Receives the fragment reference provider rather than the reference itself.
        StoreAndViewModelFactory moduleFactory = new StoreAndViewModelFactory(intrinsics, provider, null, null);
        // Reuse the factory if it already caches, otherwise wrap it in a caching provider.
        Provider provider2;
        if ((Object) moduleFactory instanceof DoubleCheck) {
            provider2 = moduleFactory;
        } else {
            provider2 = DoubleCheck.provider(moduleFactory);
        }
        moduleProvider = provider2;
        // Not wrapped in DoubleCheck, so every get asks the component for FlagState again.
        Provider provider3 = stateProvider = new ComponentStateProvider(component);
        // Built last because it takes the params, fragment presenter, module and state providers
        // created above.
        Provider presenterFactory = new ScreenFactory(intrinsics, this.paramsProvider, this.fragmentProvider, provider2, provider3, null);
        // Cached the same way as the module provider, so every get after the first returns the one
        // presenter.
        presenterProvider = !(presenterFactory instanceof DoubleCheck) ? DoubleCheck.provider(presenterFactory) : presenterFactory;
    }

    /** Marks the component's constructor; always passed as null and never read. */
    public static final class Builder {
        private Builder() {
        }
    }
}
