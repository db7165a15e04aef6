/*
 * Holds the state of the preferences screen as shared flows the fragment can collect: app icon,
 * product state, backup progress, biometric, notification and reminder switches, (key, checked)
 * pairs and purchase state. The presenter and preference store are filled by member injection when
 * attach runs, through the component built in createComponent. setState turns a billing SkuResult
 * into a ProductState and publishes it on billingState.
 */
package app.preferences;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import app.billing2.PurchaseState;
import app.billing2.SkuResult;
import app.component.AppComponent;
import app.component.ComponentHolder;
import app.module.ModuleHolder;
import app.product.ProductState;
import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import app.settings.PreferenceStore;
import app.ui.WeakRef;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class PreferencesViewModel extends ComponentViewModel<MembersInjector, PreferencesFragment, PreferencesPresenter> {
    public final kotlinx.coroutines.flow.MutableSharedFlow<Drawable> appIcon = SharedFlowFactoryKt.createSharedFlowWithValue(null, false, 2);
    public final kotlinx.coroutines.flow.MutableSharedFlow<ProductState> billingState = SharedFlowFactoryKt.createSharedFlowWithValue(ProductState.Empty.instance, false, 2);
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> isBackupRunning = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> isBiometricEnabled = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> isNotificationsEnabled = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> isReminderEnabled = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);
    public final kotlinx.coroutines.flow.MutableSharedFlow<Pair<String, Boolean>> messageChannel = SharedFlowFactoryKt.createSharedFlow(true);
    public PreferencesPresenter presenter;
    public PreferenceStore preferencesStore;
    public final kotlinx.coroutines.flow.MutableSharedFlow<PurchaseState> updateState = SharedFlowFactoryKt.createSharedFlowWithValue(PurchaseState.Idle.instance, false, 2);

    @Override // app.recipient.ComponentViewModel
    public PreferencesPresenter getPresenter() {
        // Filled by injection in attach; reading it earlier throws
        // UninitializedPropertyAccessException naming "presenter" rather than returning null, and
        // the throw that follows is never reached.
        PreferencesPresenter preferencesPresenter = this.presenter;
        if (preferencesPresenter != null) {
            return preferencesPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /** The store that backs the screen's preferences (preferencesStore). */
    public final PreferenceStore getPreferences() {
        // Unlike getPresenter, this returns null when injection has not run yet.
        return preferencesStore;
    }

    /** appIcon under the name the presenter writes to. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<Drawable> getIconDrawable() {
        return appIcon;
    }

    @Override // app.recipient.ComponentViewModel
    public void attach(PreferencesFragment fragment) {
        PreferencesFragment fragment2 = (PreferencesFragment) fragment;
        Intrinsics.checkNotNullParameter(fragment2, "view");
        super.attach(fragment2);
        // Injection runs after the base attach, so presenter and preferencesStore can be used only
        // once attach has returned.
        getComponent().injectMembers(this);
    }

    @Override // app.recipient.ComponentViewModel
    public MembersInjector createComponent(WeakRef<Fragment> weakRef) {
        Intrinsics.checkNotNullParameter(weakRef, "fragmentProperty");
        // The application component is a global; if it is still null, this throws
        // UninitializedPropertyAccessException for "appComponent" instead of building anything.
        AppComponent appComponent = ComponentHolder.instance;
        if (appComponent != null) {
            // Dagger builder checks: each throws IllegalStateException if the instance is null, so
            // the component is built only with the view model, the fragment reference and the app
            // component all present.
            Preconditions.checkBuilderRequirement(this, PreferencesViewModel.class);
            Preconditions.checkBuilderRequirement(weakRef, WeakRef.class);
            Preconditions.checkBuilderRequirement(appComponent, PreferencesDependencies.class);
            PreferencesViewModel preferencesViewModel = this;
            return new PreferencesComponent(new ModuleHolder(8), appComponent, preferencesViewModel, weakRef, null);
        }
        Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        throw null;
    }

    /**
     * Maps each SkuResult case to one ProductState. For example, Error with withoutDetails true
     * becomes Error(null), which drops the message. NotFound with emptyIfNotFound true becomes
     * Empty, so it shows the same as having no product. Any other subtype throws
     * NoWhenBranchMatchedException.
     */
    public final void setState(SkuResult skuResult, boolean withoutDetails, boolean emptyIfNotFound) {
        Intrinsics.checkNotNullParameter(skuResult, "state");
        kotlinx.coroutines.flow.MutableSharedFlow<ProductState> mutableFlow = this.billingState;
        ProductState productState;
        if (skuResult instanceof SkuResult.Loading) {
            productState = ProductState.Loading.instance;
        } else if (skuResult instanceof SkuResult.SkuInfoResult) {
            productState = new ProductState.Info(((SkuResult.SkuInfoResult) skuResult).info);
        } else if (skuResult instanceof SkuResult.Empty) {
            productState = ProductState.Empty.instance;
        } else if (skuResult instanceof SkuResult.Error) {
            productState = withoutDetails ? new ProductState.Error(null) : new ProductState.Error(((SkuResult.Error) skuResult).message);
        } else if (skuResult instanceof SkuResult.NotFound) {
            productState = emptyIfNotFound ? ProductState.Empty.instance : ProductState.NotFound.instance;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Sets the mapped state as the flow's current value, replacing the previous product state.
        SharedFlowFactoryKt.setValue(mutableFlow, productState);
    }
}
