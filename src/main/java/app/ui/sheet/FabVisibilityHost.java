/*
 * Operations a host exposes to show, hide or reset content in its container.
 */
package app.ui.sheet;

import android.view.ViewGroup;

public interface FabVisibilityHost {
    ViewGroup getContainer();

    void setVisible(boolean visible);

    void show();

    void hide();

    void reset();
}
