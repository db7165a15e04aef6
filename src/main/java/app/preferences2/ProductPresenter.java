/*
 * Feeds the product card. refresh pushes the stored SKU result and the minimize and hide-owned
 * flags to the view model in one setState call. The click callbacks either save the minimize flag
 * and refresh, or start the purchase flow. Both flags are read and written through
 * BooleanPreference delegates, each with its own propertyDelegates entry.
 */
package app.preferences2;

import app.billing.BillingService;
import flow.BooleanPreference;
import app.preferences.PreferencesViewModel;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import io.prirerix.feelingsdiary.view.ProductView;

import java.util.Objects;

public final class ProductPresenter implements ProductView.ProductClickListener {

    public final PreferencesViewModel productView;
    public final BillingService purchaseManager;
    public final BillingStore productRepository;

    // Delegates
    public final BooleanPreference minimizeDelegate;
    public final BooleanPreference hideOwnedDelegate;

    public ProductPresenter(PreferencesViewModel productView,
                            BillingService purchaseManager,
                            BillingStore billingStore,
                            PreferenceStore preferenceStore) {
        this.productView = productView;
        this.purchaseManager = purchaseManager;
        productRepository = billingStore;

        // minimizeDelegate comes from minimizeProductFlow and hideOwnedDelegate from firstRunFlow. Each is
        // accessed with its matching propertyDelegates index.
        minimizeDelegate = (BooleanPreference) preferenceStore.minimizeProductFlow.getValue();
        hideOwnedDelegate = (BooleanPreference) preferenceStore.firstRunFlow.getValue();
    }

    /**
     * Reads all three values again on every call, so it must follow any flag write for the view to
     * show that write.
     */
    public final void refresh() {
        productView.setState(
                productRepository.getSkuResult(),
                (Boolean) minimizeDelegate.getValue(this, propertyDelegates[0]),
                (Boolean) hideOwnedDelegate.getValue(this, propertyDelegates[1]));
    }

    /** hideOwned (the property at index 1). */
    public final boolean getHideOwnedState() {
        return (Boolean) hideOwnedDelegate.getValue(this, propertyDelegates[1]);
    }

    /** Stores hideOwned (the property at index 1). */
    public final void setHideOwnedState(boolean hide) {
        hideOwnedDelegate.setValue(this, propertyDelegates[1], Boolean.valueOf(hide));
    }

    @Override
    public void onGotItClick() {
        // Dismissing sets minimize to true, and refresh then sends it to the view. Nothing in this
        // class sets it back to false.
        minimizeDelegate.setValue(this, propertyDelegates[0], Boolean.TRUE);
        refresh();
    }

    @Override
    public void onBuyClick() {
        purchaseManager.launchPurchaseFlow();
    }

    /**
     * Index 0 is minimizeProduct and index 1 is hideOwned. The array is public, and
     * SettingsPreferenceListener uses index 1.
     */
    public static final kotlin.reflect.KProperty[] propertyDelegates;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[2];
        MutablePropertyReference1Impl minimizeProduct = new MutablePropertyReference1Impl(ProductPresenter.class, "minimizeProduct", "getMinimizeProduct()Z", 0);
        properties[0] = Reflection.mutableProperty1(minimizeProduct);
        MutablePropertyReference1Impl hideOwned = new MutablePropertyReference1Impl(ProductPresenter.class, "hideOwned", "getHideOwned()Z", 0);
        properties[1] = Reflection.mutableProperty1(hideOwned);
        propertyDelegates = properties;
    }
}
