package app.component;

/**
 * Static slot for the app-wide component. It stays null until something assigns it.
 */
public final class ComponentHolder {
  public static AppComponent instance;
}
