package app.settings;

/**
 * App-wide store that the component builds (StoreFactory mode 8) and that nothing reads; the code
 * shows no member of it.
 */
public final class ScreenState {
}
