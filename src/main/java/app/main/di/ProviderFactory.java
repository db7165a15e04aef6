/*
 * A single Provider class that builds one of three objects, chosen by the constructor used. The
 * four-argument ModuleHolder constructor sets kind 0 and yields a MainPresenter. The overload with
 * the extra ModuleOptionsA argument sets kind 1 and yields a PinLockPreferenceListener. The
 * util.Intrinsics constructor sets kind 2, the default branch, and yields an AppLockManager. get
 * pulls all three source providers and builds a new object on every call, so callers who want one
 * instance wrap it, as MainComponentImpl does with DoubleCheck.
 */
package app.main.di;

import android.content.Context;

import androidx.biometric.BiometricManager;

import app.delegate.AppLockManager;
import app.channels.SettingsState;
import app.injection.NavChildFragmentsProvider;
import app.module.ModuleHolder;
import app.preferences.PreferencesRouter;
import app.preferences2.PinLockPreferenceListener;
import app.settings.PreferenceStore;

import java.util.Objects;

import util.Intrinsics;
import util.ModuleOptionsA;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    /**
     * The declared types fit kind 0 only; kinds 1 and 2 read other types through these fields and
     * cast through Object, which works because type arguments are erased at run time.
     */
    public final Provider<MainViewModel> firstSource;
    public final Provider<MainRouter> secondSource;
    public final Provider<SettingsState> thirdSource;

    /**
     * A ModuleHolder for kinds 0 and 1 and a util.Intrinsics for kind 2; get only checks it for
     * null before building.
     */
    public final Object owner;
    public final int kind;

    @Override
    public Object get() {
        // Sources are read in first, second, third order before any null check, so each provider's
        // get runs even when another result turns out null.
        switch (this.kind) {
            case 0 ->
                    {
                        ModuleHolder module = (ModuleHolder) this.owner;
                        MainViewModel viewModel = (MainViewModel) this.firstSource.get();
                        MainRouter router = (MainRouter) this.secondSource.get();
                        SettingsState settings = (SettingsState) this.thirdSource.get();
                        Objects.requireNonNull(module);
                        // Each null dependency throws, with the parameter name given here in the
                        // message.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "mainChannel");
                        return new MainPresenter(viewModel, router, settings);
                    }
            case 1 ->
                    {
                        ModuleHolder module = (ModuleHolder) this.owner;
                        PreferencesRouter router = (PreferencesRouter) (Object) this.firstSource.get();
                        BiometricManager biometricManager = (BiometricManager) (Object) this.secondSource.get();
                        PreferenceStore store = (PreferenceStore) (Object) this.thirdSource.get();
                        Objects.requireNonNull(module);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(biometricManager, "biometricManager");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "preferencesStore");
                        return new PinLockPreferenceListener(router, biometricManager, store);
                    }
            default ->
                    {
                        Intrinsics injector = (Intrinsics) this.owner;
                        Context ctx = (Context) (Object) this.firstSource.get();
                        NavChildFragmentsProvider router = (NavChildFragmentsProvider) (Object) this.secondSource.get();
                        PreferenceStore store = (PreferenceStore) (Object) this.thirdSource.get();
                        Objects.requireNonNull(injector);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(router, "router");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "preferencesStore");
                        return new AppLockManager(ctx, router, store);
                    }
        }
    }

    public ProviderFactory(ModuleHolder moduleHolder, Provider firstSource, Provider secondSource, Provider thirdSource) {
        this.kind = 0;
        this.owner = moduleHolder;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
    }

    /**
     * The extra argument selects this overload and so kind 1.
     */
    public ProviderFactory(ModuleHolder moduleHolder, Provider firstSource, Provider secondSource, Provider thirdSource, ModuleOptionsA marker) {
        this.kind = 1;
        this.owner = moduleHolder;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
    }

    /**
     * Kind 2 falls to the default branch of get.
     */
    public ProviderFactory(Intrinsics injector, Provider firstSource, Provider secondSource, Provider thirdSource) {
        this.kind = 2;
        this.owner = injector;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
    }
}
