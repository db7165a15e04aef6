/*
 * Callback that receives the CurtainScreen whose state changed.
 */
package app.curtain;

public interface OnStateChangeListener {
    void onStateChanged(CurtainScreen screen);
}
