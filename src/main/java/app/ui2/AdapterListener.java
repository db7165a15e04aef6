package app.ui2;

/** Listener attached to a HolderAdapter. Implement to customize the screen behavior */
public interface AdapterListener {
    /**
     * Called from setListener with the adapter it is being attached to.
     */
    void attachAdapter(HolderAdapter<?> holderAdapter);

    void onEnabledChanged(boolean enabled);
    void onRangeChanged(int positionStart, int itemCount);
    void onMessage(String text, int duration);

    void onRefresh();

    void onPositionChanged(int position);

    void onSnackbarRequested(SnackbarProvider snackbarProvider);

    void setMinimized(boolean minimized);

    /** Shows the message with id messageRes; the screens show messages through onRangeChanged. */
    default void showError(int messageRes, int duration) {
        onRangeChanged(messageRes, duration);
    }

    /** Pushes the curtain page with layout layoutId (the page onPositionChanged loads). */
    default void showCurtain(int layoutId) {
        onPositionChanged(layoutId);
    }

    /** Pops the curtain page that showCurtain pushed (onRefresh), back to the page under it. */
    default void hideCurtain() {
        onRefresh();
    }
}
