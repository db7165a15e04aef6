/*
 * Lets a component fill a CatalogModalViewModel; CatalogComponent sets its presenter.
 */
package app.catalog;

public interface Injector {
    void inject(CatalogModalViewModel instance);
}
