/*
 * Builds one of two objects on demand for the dependency graph, chosen by kind: kind 0 makes a
 * DiaryBackup from a Context, and every other kind makes a WindowInsetsHolder from an AppStore.
 * The single contextProvider slot therefore has to yield a Context for kind 0 and an AppStore
 * otherwise. Each get() call asks that provider once and constructs a new object.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import app.billing.DiaryBackup;
import app.billing.WindowInsetsHolder;
import component.ComponentModule;
import javax.inject.Provider;
import app.settings.AppStore;
import kotlin.jvm.internal.Intrinsics;

public final class ContextProviderFactory implements Provider {
    public final ComponentModule owner;
    public final int kind;
    public final Provider contextProvider;

    public ContextProviderFactory(ComponentModule owner, Provider contextProvider, int kind) {
        this.kind = kind;
        // kind does not change what the constructor stores; it only decides in get() which object
        // is built.
        switch (kind) {
            case 1 -> {
                this.owner = owner;
                this.contextProvider = contextProvider;
            }
            default -> {
                this.owner = owner;
                this.contextProvider = contextProvider;
            }
        }
    }

    @Override
    public Object get() {
        return switch (kind) {
            case 0 -> {
                ComponentModule owner = this.owner;
                // The dependency is fetched before owner is checked, so a null owner still runs
                // the provider before the NullPointerException.
                Context context = (Context) contextProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(context, "context");
                yield new DiaryBackup(context);
            }
            default -> {
                ComponentModule owner = this.owner;
                AppStore appStore = (AppStore) contextProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(appStore, "appStore");
                yield new WindowInsetsHolder(appStore);
            }
        };
    }
}
