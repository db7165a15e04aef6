/*
 * Gives callers the ContentState held by the implementing class.
 */
package app.curtain;

import app.channels.ContentState;

public interface ControllerProvider {
    ContentState getController();
}
