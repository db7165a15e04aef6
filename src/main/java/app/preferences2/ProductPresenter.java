package app.preferences2;

import app.billing.BillingService;
import flow.BooleanPreference;
import app.preferences.PreferencesViewModel;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

import app.collections.m_2;
import app.collections.u_2;
import app.collections.v_2;

import io.prirerix.feelingsdiary.view.ProductView;

import java.util.Objects;

/**
 * Each flag write here is followed by refresh, so the view receives the new values.
 */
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

        // minimizeDelegate comes from counterFlow and hideOwnedDelegate from firstRunFlow. Each is
        // accessed with its matching propertyDelegates index.
        minimizeDelegate = (BooleanPreference) preferenceStore.counterFlow.getValue();
        hideOwnedDelegate = (BooleanPreference) preferenceStore.firstRunFlow.getValue();
    }

    public final void refresh() {
        // Arguments are the sku result, then minimizeProduct, then hideOwned.
        productView.setState(
                productRepository.getSkuResult(),
                (Boolean) minimizeDelegate.getValue(this, propertyDelegates[0]),
                (Boolean) hideOwnedDelegate.getValue(this, propertyDelegates[1]));
    }

    @Override
    public void onGotItClick() {
        minimizeDelegate.setValue(this, propertyDelegates[0], Boolean.TRUE);
        refresh();
    }

    @Override
    public void onBuyClick() {
        purchaseManager.launchPurchaseFlow();
    }

    /**
     * Index 0 is minimizeProduct and index 1 is hideOwned. SettingsPreferenceListener also uses
     * index 1, so reordering this array affects both classes.
     */
    public static final i7.g_2[] propertyDelegates;

    static {
        i7.g_2[] properties = new i7.g_2[2];
        m_2 minimizeProduct = new m_2(ProductPresenter.class, "minimizeProduct", "getMinimizeProduct()Z", 0);
        v_2 factory = u_2.a;
        Objects.requireNonNull(factory);
        properties[0] = minimizeProduct;
        m_2 hideOwned = new m_2(ProductPresenter.class, "hideOwned", "getHideOwned()Z", 0);
        Objects.requireNonNull(factory);
        properties[1] = hideOwned;
        propertyDelegates = properties;
    }
}
