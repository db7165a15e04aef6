/*
 * Returns a newly constructed store on each get(), picked by the mode given at construction; the
 * module is only required to be non-null.
 */
package app.di;

import app.module.ModuleHolder;

import app.settings.AppUpdateStore;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.settings.PeopleStore;
import app.settings.ReminderStore;
import app.settings.Repository;
import app.settings.ScreenState;
import app.settings.TagsStore;

import java.util.Objects;

public final class StoreFactory implements javax.inject.Provider {
  // Selects which store get() creates.
  public final int mode;

  /**
   * Every branch null-checks this before constructing, so a null module makes each get() throw
   * instead of returning a store.
   */
  public final ModuleHolder module;

  public StoreFactory(ModuleHolder module, int mode) {
    this.mode = mode;
    this.module = module;
  }

  @Override
  public Object get() {
    // Modes 0 to 7 map to fixed stores. Any other value, including negatives, falls to the default
    // and builds a ScreenState.
    switch (mode) {
      case 0: {
        Objects.requireNonNull(module);
        // These constructors take no arguments, so nothing from the module flows into the stores.
        return new AppUpdateStore();
      }
      case 1: {
        Objects.requireNonNull(module);
        return new BillingStore();
      }
      case 2: {
        Objects.requireNonNull(module);
        return new CatalogStore();
      }
      case 3: {
        Objects.requireNonNull(module);
        return new DiaryFlows();
      }
      case 4: {
        Objects.requireNonNull(module);
        return new PeopleStore();
      }
      case 5: {
        Objects.requireNonNull(module);
        // Each call constructs afresh, so two get() calls in mode 5 give two distinct
        // ReminderStore objects.
        return new ReminderStore();
      }
      case 6: {
        Objects.requireNonNull(module);
        return new Repository();
      }
      case 7: {
        Objects.requireNonNull(module);
        return new TagsStore();
      }
      default: {
        Objects.requireNonNull(module);
        return new ScreenState();
      }
    }
  }
}
