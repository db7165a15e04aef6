package app.component;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.module.ModuleHolder;
import component.ComponentModule;

/**
 * Static slot for the app-wide component. It stays null until something assigns it.
 */
public final class ComponentHolder {
  public static AppComponent instance;

  /** The same component, under the name that the screens read. */
  public static AppComponent appComponent;

  /**
   * Builds the app component from the application's context, once per process (once per
   * application: a test host that starts a new application gets a new component); true if this
   * call built it.
   */
  public static synchronized boolean init(Context context) {
    Context app = context.getApplicationContext();
    if (instance != null && instance.getContext() == app) {
      return false;
    }
    instance = new AppComponentImpl(new ComponentModule(0), new ModuleHolder(0), new util.Intrinsics(0),
        new ModuleHolder(1), app, new WeakReference<>(app.getResources()), (AppComponentImpl.Options) null);
    appComponent = instance;
    return true;
  }
}
