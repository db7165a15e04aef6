/*
 * Supplies the FlagState that TipComponent passes on to TipPresenter.
 */
package app.search;

import app.channels.FlagState;

public interface StateProvider {
    FlagState getMediaStore();
}
