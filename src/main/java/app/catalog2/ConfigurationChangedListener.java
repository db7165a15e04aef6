package app.catalog2;

import app.ui.sheet.FabVisibilityHost;

/**
 * A page of the main screen as the shared FAB sees it: the page gives the FAB's icon and its
 * offset, gets the FAB's clicks and may show, hide or reset the FAB through the host it is given.
 */
public interface ConfigurationChangedListener {
    /** The FAB was clicked while this page is shown; true for a long click. */
    void onConfigurationChanged(boolean changed);

    /** The FAB's icon on this page. */
    int getSearchIcon();

    void attachFabController(FabVisibilityHost controller);

    /** How far the FAB is lifted on this page (above a sheet at the bottom), in pixels. */
    float getPeekHeight();
}
