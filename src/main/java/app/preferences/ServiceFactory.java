/*
 * Provider for three objects chosen by id, each built from the single contextProvider slot, whose
 * type changes with id. Id 0 gives a BiometricManager for a Context, id 1 the viewModelScope of a
 * PreferencesViewModel, and any other id a PreferencesRouter over a fragment WeakRef. The module
 * is only null-checked.
 */
package app.preferences;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;

import app.module.ModuleHolder;
import app.ui.WeakRef;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements Provider {
    // Selects which object get() builds.
    public final int id;
    public final ModuleHolder appModule;
    public final Provider contextProvider;

    @Override
    public Object get() {
        switch (this.id) {
            case 0: {
                ModuleHolder moduleHolder = this.appModule;
                Context context = (Context) this.contextProvider.get();
                Objects.requireNonNull(moduleHolder);
                Intrinsics.checkNotNullParameter(context, "context");
                // A static factory that wraps the given context; biometric support is queried
                // through the returned manager.
                return BiometricManager.from(context);
            }
            case 1: {
                ModuleHolder moduleHolder = this.appModule;
                PreferencesViewModel preferencesViewModel = (PreferencesViewModel) this.contextProvider.get();
                Objects.requireNonNull(moduleHolder);
                Intrinsics.checkNotNullParameter(preferencesViewModel, "viewModel");
                // viewModelScope is cancelled when the view model is cleared, so work launched in
                // it stops with the view model.
                return androidx.lifecycle.ViewModelKt.getViewModelScope(preferencesViewModel);
            }
            default: {
                ModuleHolder moduleHolder = this.appModule;
                WeakRef<Fragment> weakRef = (WeakRef<Fragment>) this.contextProvider.get();
                Objects.requireNonNull(moduleHolder);
                Intrinsics.checkNotNullParameter(weakRef, "fragment");
                return new PreferencesRouter(weakRef);
            }
        }
    }

    public ServiceFactory(ModuleHolder moduleHolder, Provider contextProvider, int id) {
        this.id = id;
        this.appModule = moduleHolder;
        this.contextProvider = contextProvider;
    }
}
