/*
 * Supplies fresh state objects for the dependency graph, one type per kind: kinds 0 to 6 build
 * TimestampState, ContentState, SettingsState, HistoryState, CurrentItemState, ItemListState and
 * FlagState, and any other kind builds a ServiceRegistry. The module reference is only
 * null-checked in get() and is never passed to what gets built. Each get() returns a new instance.
 */
package app.di;

import java.util.Objects;

import app.billing.ServiceRegistry;
import app.channels.ContentState;
import app.channels.CurrentItemState;
import app.channels.FlagState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.SettingsState;
import app.channels.TimestampState;
import component.ComponentModule;
import javax.inject.Provider;
import app.module.ModuleHolder;

public final class ModuleFactory implements Provider {
    public final Object module;
    public final int kind;

    /**
     * Fixes kind to 7, so get() reaches its default branch, where the cast to ComponentModule
     * matches what was stored.
     */
    public ModuleFactory(ComponentModule module) {
        this.kind = 7;
        this.module = module;
    }

    /**
     * Takes kind from the caller. Kinds 0 to 6 cast module back to ModuleHolder in get(), while 7
     * or more reach the ComponentModule cast, so callers of this constructor keep kind within 0 to
     * 6 for the casts to line up.
     */
    public ModuleFactory(ModuleHolder module, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1 -> this.module = module;
            case 2 -> this.module = module;
            case 3 -> this.module = module;
            case 4 -> this.module = module;
            case 5 -> this.module = module;
            case 6 -> this.module = module;
            default -> this.module = module;
        }
    }

    @Override
    public Object get() {
        return switch (kind) {
            case 0 -> {
                // A cast accepts null, so a null module gets past the cast and then fails here
                // with NullPointerException.
                Objects.requireNonNull((ModuleHolder) module);
                yield new TimestampState();
            }
            case 1 -> {
                Objects.requireNonNull((ModuleHolder) module);
                yield new ContentState();
            }
            case 2 -> {
                Objects.requireNonNull((ModuleHolder) module);
                yield new SettingsState();
            }
            case 3 -> {
                Objects.requireNonNull((ModuleHolder) module);
                yield new HistoryState();
            }
            case 4 -> {
                Objects.requireNonNull((ModuleHolder) module);
                yield new CurrentItemState();
            }
            case 5 -> {
                Objects.requireNonNull((ModuleHolder) module);
                yield new ItemListState();
            }
            case 6 -> {
                Objects.requireNonNull((ModuleHolder) module);
                yield new FlagState();
            }
            default -> {
                Objects.requireNonNull((ComponentModule) module);
                yield new ServiceRegistry();
            }
        };
    }
}
