package app.purchase;

import androidx.preference.PreferenceFragmentCompat;

import app.preferences.PreferencesPresenter;

import io.prirerix.feelingsdiary.view.preference.ButtonPreference;
import io.prirerix.feelingsdiary.view.preference.CommunityPreference;
import io.prirerix.feelingsdiary.view.preference.ProductPreference;

/**
 * The purchase section of the preferences screen: the purchase button, the product card and the
 * community row, with their clicks sent to the presenter. PurchaseInfoCollector and
 * CommunityIconCollector bring them in line with the view model's billing state and community icon.
 */
public final class PurchaseSection {
    public final ButtonPreference buttonPreference;
    public final ProductPreference productPreference;
    public final CommunityPreference communityPreference;

    public PurchaseSection(PreferenceFragmentCompat fragment, PreferencesPresenter presenter) {
        buttonPreference = fragment.findPreference("pref_purchase");
        productPreference = fragment.findPreference("pref_product");
        communityPreference = fragment.findPreference("pref_community_telegram");
        buttonPreference.setOnPreferenceClickListener(presenter);
        productPreference.onGotItClickListener = presenter;
        communityPreference.setOnPreferenceClickListener(presenter);
    }
}
