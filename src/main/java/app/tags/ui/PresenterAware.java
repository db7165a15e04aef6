/*
 * Lets tag row holders receive the presenter their actions go to.
 */
package app.tags.ui;

import tags.TagPresenter;

public interface PresenterAware {

    void setPresenter(TagPresenter presenter);
}
