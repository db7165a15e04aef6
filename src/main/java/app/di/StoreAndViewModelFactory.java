/*
 * Produces stores, routers and navigation helpers for the dependency graph from one owner object
 * and one upstream provider. The overload used to construct it fixes kind, and kind decides in
 * get() both which owner type module is cast back to and what is built, so the two always agree.
 * Most kinds wrap a WeakRef fragment handle into a router-like object; kind 0 builds a
 * TextResourceState from an AppStore, kind 1 a DiaryDatabaseHolder from a Context, and kind 2 an
 * AppStore from weakly held Resources. Each get() call constructs a new object.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.catalog.ModalCatalogRouter;
import app.channels.TextResourceState;
import component.ComponentModule;
import app.curtain.CurtainStateAdapter;
import app.data.DiaryDatabaseHolder;
import app.diary.ui.MainFragmentNavigator;
import editor.DiaryRouter;
import javax.inject.Provider;
import app.injection.NavChildFragmentsProvider;
import app.catalog2.MainRouter;
import app.module.ModuleHolder;
import app.people.PeopleFragmentDestination;
import app.persons.PersonView;
import app.diary.SearchRoute;
import app.search.TipModule;
import app.settings.AppStore;
import app.tags.TagsPresenterFactory;
import app.ui.WeakRef;
import kotlin.jvm.internal.Intrinsics;
import util.ModuleOptionsA;
import util.ModuleOptionsB;
import util.ModuleOptionsC;

public final class StoreAndViewModelFactory implements Provider {
    /**
     * Holds a ModuleHolder, a ComponentModule or a util.Intrinsics depending on the constructor;
     * get() only null-checks it and never passes it to what is built.
     */
    public final Object module;
    public final int kind;
    /**
     * What it must yield depends on kind: AppStore for 0, Context for 1, a WeakReference to
     * Resources for 2, and a WeakRef for every other kind.
     */
    public final Provider dependencyProvider;

    /**
     * Overloads differ only in owner type and option arguments, and each fixes one kind. With no
     * options, one ModuleOptionsA, one ModuleOptionsB, one ModuleOptionsC or two ModuleOptionsA, a
     * ModuleHolder owner gives 0, 2, 6, 8 or 12; a ComponentModule gives 3, 4, 7, 9 or 13; a
     * util.Intrinsics gives 1, 5, 10, 11 or 14.
     */
    public StoreAndViewModelFactory(ModuleHolder module, Provider dependencyProvider) {
        this.kind = 0;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ComponentModule module, Provider dependencyProvider) {
        this.kind = 3;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(util.Intrinsics module, Provider dependencyProvider) {
        this.kind = 1;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ModuleHolder module, Provider dependencyProvider, ModuleOptionsA options) {
        this.kind = 2;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(util.Intrinsics module, Provider dependencyProvider, ModuleOptionsA options) {
        this.kind = 5;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ComponentModule module, Provider dependencyProvider, ModuleOptionsA options) {
        this.kind = 4;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ModuleHolder module, Provider dependencyProvider, ModuleOptionsB options) {
        this.kind = 6;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(util.Intrinsics module, Provider dependencyProvider, ModuleOptionsB options) {
        this.kind = 10;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ComponentModule module, Provider dependencyProvider, ModuleOptionsB options) {
        this.kind = 7;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ModuleHolder module, Provider dependencyProvider, ModuleOptionsC options) {
        this.kind = 8;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(util.Intrinsics module, Provider dependencyProvider, ModuleOptionsC options) {
        this.kind = 11;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ComponentModule module, Provider dependencyProvider, ModuleOptionsC options) {
        this.kind = 9;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ModuleHolder module, Provider dependencyProvider, ModuleOptionsA options, ModuleOptionsA options2) {
        this.kind = 12;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(util.Intrinsics module, Provider dependencyProvider, ModuleOptionsA options, ModuleOptionsA options2) {
        this.kind = 14;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public StoreAndViewModelFactory(ComponentModule module, Provider dependencyProvider, ModuleOptionsA options, ModuleOptionsA options2) {
        this.kind = 13;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Object get() {
        // Example: built with (ComponentModule, provider, ModuleOptionsB), kind is 7, so this
        // switch casts module to ComponentModule and returns a DiaryRouter around the WeakRef the
        // provider yields.
        return switch (kind) {
            case 0 -> {
                ModuleHolder holder = (ModuleHolder) module;
                // Kind 0 expects an AppStore, such as the one kind 2 of this class builds.
                AppStore appStore = (AppStore) dependencyProvider.get();
                Objects.requireNonNull(holder);
                Intrinsics.checkNotNullParameter(appStore, "appStore");
                yield new TextResourceState(appStore);
            }
            case 1 -> {
                util.Intrinsics owner = (util.Intrinsics) module;
                // Kind 1 expects an Android Context; the resulting DiaryDatabaseHolder is a type
                // that ServiceFactory kind 0 and ViewModelFactory kind 0 consume.
                Context context = (Context) dependencyProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(context, "context");
                yield new DiaryDatabaseHolder(context);
            }
            case 2 -> {
                ModuleHolder holder = (ModuleHolder) module;
                // Kind 2 receives a WeakReference rather than the Resources object itself.
                WeakReference reference = (WeakReference) dependencyProvider.get();
                Objects.requireNonNull(holder);
                Intrinsics.checkNotNullParameter(reference, "resources");
                // The referent is read once; if the garbage collector has cleared it, checkNotNull
                // throws instead of passing null into AppStore.
                Object referent = reference.get();
                Intrinsics.checkNotNull(referent);
                // The cast assumes the reference wraps Resources; any other referent throws
                // ClassCastException.
                Resources resources = (Resources) referent;
                yield new AppStore(resources);
            }
            case 3 -> {
                ComponentModule component = (ComponentModule) module;
                // Kinds 3 to 14 all expect a WeakRef from the provider and differ only in the
                // owner cast and the class built.
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(component);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new MainRouter(fragment);
            }
            case 4 -> {
                ComponentModule component = (ComponentModule) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(component);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new ModalCatalogRouter(fragment);
            }
            case 5 -> {
                util.Intrinsics owner = (util.Intrinsics) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new CurtainStateAdapter(fragment);
            }
            case 6 -> {
                ModuleHolder holder = (ModuleHolder) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(holder);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new MainFragmentNavigator(fragment);
            }
            case 7 -> {
                ComponentModule component = (ComponentModule) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(component);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new DiaryRouter(fragment);
            }
            case 8 -> {
                ModuleHolder holder = (ModuleHolder) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(holder);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Kind 8 builds app.main.di.MainRouter, a different class from the MainRouter
                // imported for kind 3.
                yield new app.main.di.MainRouter(fragment);
            }
            case 9 -> {
                ComponentModule component = (ComponentModule) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(component);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new PeopleFragmentDestination(fragment);
            }
            case 10 -> {
                util.Intrinsics owner = (util.Intrinsics) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new PersonView(fragment);
            }
            case 11 -> {
                util.Intrinsics owner = (util.Intrinsics) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(owner);
                // Kind 11 reports a null dependency under the name "property" rather than
                // "fragment".
                Intrinsics.checkNotNullParameter(fragment, "property");
                yield new NavChildFragmentsProvider(fragment);
            }
            case 12 -> {
                ModuleHolder holder = (ModuleHolder) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(holder);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new SearchRoute(fragment);
            }
            case 13 -> {
                ComponentModule component = (ComponentModule) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(component);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new TagsPresenterFactory(fragment);
            }
            // Reached only for kind 14, the one value no case above takes, set by the
            // util.Intrinsics overload with two ModuleOptionsA.
            default -> {
                util.Intrinsics owner = (util.Intrinsics) module;
                WeakRef fragment = (WeakRef) dependencyProvider.get();
                Objects.requireNonNull(owner);
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                yield new TipModule(fragment);
            }
        };
    }
}
