/*
 * Four lookups that the catalog component turns into its providers.
 */
package app.catalog;

public interface CatalogDependencies {
    app.settings.PreferenceStore resources();
    app.billing.EmotionCatalog clock();
    app.settings.CatalogStore settings();
    app.channels.TimestampState repository();
}
