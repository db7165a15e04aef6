/*
 * Declares the accessors that a dependency component exposes to the catalog screen: services,
 * stores and state channels. They appear first under their own names and then again under the
 * names that other providers call. Implementations decide which instances each one returns.
 */
package app.catalog2;

import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.channels.SettingsState;
import app.channels.TextResourceState;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.channels.ContentState;
import app.settings.PreferenceStore;

public interface CatalogComponent {

    /**
     * Shares the ContentState type with getContentState and getController, so callers tell these
     * apart only by name.
     */
    ContentState getCurtainChannel();

    PreferenceStore getPreferenceStore();

    DiaryService getDiaryService();

    EmotionCatalog getCatalogService();

    ContentState getContentState();

    BillingService getBillingService();

    SettingsState getMainChannel();

    BillingStore getBillingStore();

    TextResourceState getSharedChannel();

    CatalogStore getCatalogStore();

    // The same objects under the names the providers of app.catalog2.AppComponent call.

    SettingsState getCatalogRepository();

    CatalogStore settings();

    /**
     * The only accessor of DiaryFlows; none of the first group returns this type.
     */
    DiaryFlows getMapper();

    BillingService getDiaryStore();

    PreferenceStore resources();

    ContentState getController();

    DiaryService getRouter();

    EmotionCatalog clock();
}
