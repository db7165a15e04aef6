/*
 * Builds the provider graph for the catalog modal screen and uses it to inject a presenter. Three
 * given instances become fixed providers, and four lookups on CatalogDependencies become adapter
 * providers. Factory providers are then chained so that each one receives the providers built
 * before it. Construction order therefore matters: a field must be assigned before it is passed
 * on, and the presenter factory comes last because it takes nine inputs. The four factories are
 * wrapped in DoubleCheck, so each yields one shared instance for this component's life.
 */
package app.catalog;

import androidx.fragment.app.Fragment;

import app.ui.WeakRef;

import component.ComponentModule;

import app.catalogmodal.CatalogModalParams;
import app.catalogmodal.CatalogClickDelegate;

import editor.EditorDependencyProvider;

import app.di.ComponentFactory;
import app.di.StoreAndViewModelFactory;

import app.ratings.CatalogSearchDelegate;

import java.util.Objects;

public final class CatalogComponent implements Injector {
    public javax.inject.Provider<CatalogModalParams> dependencyProvider;
    public javax.inject.Provider<app.settings.PreferenceStore> resourcesProvider;
    public javax.inject.Provider<app.settings.CatalogStore> settingsProvider;
    public javax.inject.Provider<app.billing.EmotionCatalog> clockProvider;
    public javax.inject.Provider<app.channels.TimestampState> repositoryProvider;
    public javax.inject.Provider<CatalogClickDelegate> stateProvider;
    public javax.inject.Provider<ModalCatalogPresenter> presenterProvider;
    public javax.inject.Provider<ModalCatalogRouter> viewModelProvider;
    public javax.inject.Provider<WeakRef<Fragment>> fragmentActivityProvider;
    public javax.inject.Provider<CatalogModalViewModel> fragmentProvider;
    public javax.inject.Provider<CatalogSearchDelegate> adapterProvider;

    public CatalogComponent(
        ComponentModule composeModule,
        CatalogDependencies catalogDeps,
        CatalogModalViewModel fragment,
        WeakRef activity,
        CatalogModalParams interactor,
        Builder builder) {
        // Each given instance is checked before wrapping, so a null argument fails here with
        // NullPointerException. catalogDeps is not checked; a null one only fails on an adapter's
        // first get.
        Objects.requireNonNull(interactor, "instance cannot be null");
        dependencyProvider = dagger.internal.InstanceFactory.create(interactor);
        Objects.requireNonNull(fragment, "instance cannot be null");
        fragmentProvider = dagger.internal.InstanceFactory.create(fragment);
        Objects.requireNonNull(activity, "instance cannot be null");
        fragmentActivityProvider = dagger.internal.InstanceFactory.create(activity);
        // Needs fragmentActivityProvider, so it must follow the wrapping above; the third argument
        // is passed as null.
        StoreAndViewModelFactory viewModelModule = new StoreAndViewModelFactory(
            composeModule,
            fragmentActivityProvider,
            (util.ModuleOptionsA) null
        );
        javax.inject.Provider viewModel;
        // Wraps the factory in DoubleCheck unless it already is one, so it is never wrapped twice. The
        // same rule applies to the editor, list and catalog factories.
        if ((Object) viewModelModule instanceof dagger.internal.DoubleCheck) {
            viewModel = viewModelModule;
        } else {
            viewModel = dagger.internal.DoubleCheck.provider(viewModelModule);
        }
        viewModelProvider = viewModel;
        // These adapters are not memoized: every get calls CatalogDependencies again and throws if
        // the call returns null.
        repositoryProvider = new RepositoryProvider(catalogDeps);
        settingsProvider = new SettingsProvider(catalogDeps);
        clockProvider = new ClockProvider(catalogDeps);
        // Takes the local viewModel, which is the same object just stored in viewModelProvider. It
        // also takes the repository and clock adapters, which is why those are created first.
        javax.inject.Provider editorModule = new EditorDependencyProvider(
            composeModule,
            dependencyProvider,
            fragmentProvider,
            viewModel,
            repositoryProvider,
            clockProvider
        );
        stateProvider = !(editorModule instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(editorModule) : editorModule;

        // Fed by the settings adapter. Its memoized result is stored in adapterProvider and is
        // also handed straight to the presenter factory as list.
        ComponentFactory listModule = new ComponentFactory(
            composeModule,
            fragmentProvider,
            settingsProvider);
        javax.inject.Provider list;
        if ((Object) listModule instanceof dagger.internal.DoubleCheck) {
            list = listModule;
        } else {
            list = dagger.internal.DoubleCheck.provider(listModule);
        }
        adapterProvider = list;

        // Created at this point because only the presenter factory below takes it.
        resourcesProvider = new ResourcesProvider(catalogDeps);

        javax.inject.Provider catalogModule = new CatalogModalFactory(
            composeModule,
            dependencyProvider,
            fragmentProvider,
            viewModelProvider,
            repositoryProvider,
            settingsProvider,
            stateProvider,
            list,
            resourcesProvider
        );
        presenterProvider = !(catalogModule instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(catalogModule) : catalogModule;

    }

    @Override
    public void inject(CatalogModalViewModel instance) {
        // Every view model injected by this component receives the same presenter, since
        // presenterProvider is memoized; the first call creates it.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Adapts repository() to a Provider; the three adapters below follow the same shape for
     * settings(), clock() and resources().
     */
    public static final class RepositoryProvider implements javax.inject.Provider {
        public final CatalogDependencies component;

        public RepositoryProvider(CatalogDependencies component) {
            this.component = component;
        }

        @Override
        public Object get() {
            app.channels.TimestampState instance = component.repository();
            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
            return instance;
        }
    }
    public static final class SettingsProvider implements javax.inject.Provider {
        public final CatalogDependencies component;

        public SettingsProvider(CatalogDependencies component) {
            this.component = component;
        }

        @Override
        public Object get() {
            app.settings.CatalogStore instance = component.settings();
            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
            return instance;
        }
    }
    public static final class ClockProvider implements javax.inject.Provider {
        public final CatalogDependencies component;

        public ClockProvider(CatalogDependencies component) {
            this.component = component;
        }

        @Override
        public Object get() {
            app.billing.EmotionCatalog instance = component.clock();
            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
            return instance;
        }
    }
    public static final class ResourcesProvider implements javax.inject.Provider {
        public final CatalogDependencies component;

        public ResourcesProvider(CatalogDependencies component) {
            this.component = component;
        }

        @Override
        public Object get() {
            app.settings.PreferenceStore instance = component.resources();
            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
            return instance;
        }
    }

    /** Marks the component's constructor; always passed as null and never read. */
    public static final class Builder {
        private Builder() {
        }
    }
}
