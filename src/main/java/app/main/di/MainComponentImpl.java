/*
 * Wires the main screen's dependency graph and injects the presenter into MainViewModel. The
 * constructor turns the view model and the fragment reference into constant providers. It builds a
 * single-instance router provider from StoreAndViewModelFactory and a channel provider that reads
 * the app component. Last comes a single-instance presenter provider fed by the first three.
 * inject only pulls from that last provider, so every injection through one component gets the
 * same MainPresenter.
 */
package app.main.di;

import androidx.fragment.app.Fragment;

import app.channels.SettingsState;
import app.di.StoreAndViewModelFactory;
import app.module.ModuleHolder;
import app.ui.WeakRef;

import java.util.Objects;

import util.ModuleOptionsC;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class MainComponentImpl implements MainComponent {
    public Provider<MainViewModel> viewModelProvider;
    public Provider<WeakRef<Fragment>> fragmentProvider;
    public Provider<MainRouter> routerProvider;
    public Provider<SettingsState> channelProvider;
    public Provider<MainPresenter> presenterProvider;

    /**
     * Reads the settings channel from the app component on every get rather than caching it; a
     * null result is rejected with a NullPointerException carrying the message below.
     */
    public static final class ChannelProvider implements Provider<SettingsState> {
        public final AppComponent component;

        public ChannelProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SettingsState get() {
            SettingsState settings = this.component.getMainChannel();
            Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
            return settings;
        }
    }

    @Override
    public void inject(MainViewModel instance) {
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * The order of assignments matters: ProviderFactory receives the router and channel providers
     * as values, so both fields must be set before it is built.
     */
    public MainComponentImpl(ModuleHolder mainModule, AppComponent appComponent, MainViewModel instance, WeakRef instance2, Object marker) {
        Objects.requireNonNull(instance, "instance cannot be null");
        this.viewModelProvider = (Provider)(InstanceFactory.create(instance));
        Objects.requireNonNull(instance2, "instance cannot be null");
        this.fragmentProvider = (Provider)(InstanceFactory.create(instance2));
        StoreAndViewModelFactory storeAndViewModelFactory = new StoreAndViewModelFactory(mainModule, (Provider) this.fragmentProvider, (ModuleOptionsC) null);
        Provider storeProvider = (Provider)storeAndViewModelFactory;
        // Scoped providers are wrapped so that they create a single instance.
        if (!(storeProvider instanceof DoubleCheck)) {
            storeProvider = (Provider)(DoubleCheck.provider(storeProvider));
        }

        this.routerProvider = storeProvider;
        this.channelProvider = (Provider)(new ChannelProvider(appComponent));
        ProviderFactory providerFactory = new ProviderFactory(mainModule, this.viewModelProvider, this.routerProvider, this.channelProvider);
        Provider presenterProvider = (Provider)providerFactory;
        if (!(presenterProvider instanceof DoubleCheck)) {
            presenterProvider = (Provider)(DoubleCheck.provider(presenterProvider));
        }

        this.presenterProvider = presenterProvider;
    }
}
