package app.catalog;

import androidx.fragment.app.Fragment;

import app.ui.WeakRef;

import di.ComponentModule;

import domain.CatalogInteractor;
import domain.CatalogState;

import editor.EditorDependencyProvider;

import factories.FilterControllerFactory;
import factories.RouterFactory;

import filter.FilterController;

import java.util.Objects;

/**
 * Builds the provider graph once in the constructor; inject then reads only presenterProvider.
 */
public final class CatalogComponent implements Injector {
    public s6.a_2<CatalogInteractor> dependencyProvider;
    public s6.a_2<app.settings.PreferenceStore> resourcesProvider;
    public s6.a_2<app.settings.CatalogStore> settingsProvider;
    public s6.a_2<app.billing.EmotionCatalog> clockProvider;
    public s6.a_2<app.channels.TimestampState> repositoryProvider;
    public s6.a_2<CatalogState> stateProvider;
    public s6.a_2<ModalCatalogPresenter> presenterProvider;
    public s6.a_2<ModalCatalogRouter> viewModelProvider;
    public s6.a_2<WeakRef<Fragment>> fragmentActivityProvider;
    public s6.a_2<Navigator> fragmentProvider;
    public s6.a_2<FilterController> adapterProvider;

    /**
     * Order matters: each provider is created before the factories that take it as an argument, so
     * it is never passed as null.
     */
    public CatalogComponent(
        ComponentModule composeModule,
        CatalogDependencies catalogDeps,
        Navigator fragment,
        WeakRef activity,
        CatalogInteractor interactor,
        Builder builder) {
        // A null interactor, fragment or activity throws NullPointerException before any provider
        // is built.
        Objects.requireNonNull(interactor, "instance cannot be null");
        dependencyProvider = new y3.b_2<>(interactor);
        Objects.requireNonNull(fragment, "instance cannot be null");
        fragmentProvider = new y3.b_2<>(fragment);
        Objects.requireNonNull(activity, "instance cannot be null");
        fragmentActivityProvider = new y3.b_2<>(activity);
        RouterFactory viewModelModule = new RouterFactory(
            composeModule,
            fragmentActivityProvider,
            (k3.w0_2) null
        );
        s6.a_2 viewModel;
        // Wraps the factory in y3.a_2 unless it already is one, so it is never wrapped twice. The
        // same rule applies to the editor, list and catalog factories.
        if ((Object) viewModelModule instanceof y3.a_2) {
            viewModel = viewModelModule;
        } else {
            viewModel = new y3.a_2<>(viewModelModule);
        }
        viewModelProvider = viewModel;
        // These call catalogDeps on every get, and get throws NullPointerException if the
        // dependency returns null.
        repositoryProvider = new RepositoryProvider(catalogDeps);
        settingsProvider = new SettingsProvider(catalogDeps);
        clockProvider = new ClockProvider(catalogDeps);
        s6.a_2 editorModule = new EditorDependencyProvider(
            composeModule,
            dependencyProvider,
            fragmentProvider,
            viewModel,
            repositoryProvider,
            clockProvider
        );
        stateProvider = !(editorModule instanceof y3.a_2) ? new y3.a_2<>(editorModule) : editorModule;

        FilterControllerFactory listModule = new FilterControllerFactory(
            composeModule,
            fragmentProvider,
            settingsProvider);
        s6.a_2 list;
        if ((Object) listModule instanceof y3.a_2) {
            list = listModule;
        } else {
            list = new y3.a_2<>(listModule);
        }
        adapterProvider = list;

        resourcesProvider = new ResourcesProvider(catalogDeps);

        // Needs every other provider, so it must be built last.
        s6.a_2 catalogModule = new CatalogModalFactory(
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
        presenterProvider = !(catalogModule instanceof y3.a_2) ? new y3.a_2<>(catalogModule) : catalogModule;

    }

    @Override
    public void inject(Navigator instance) {
        // Reads a presenter from the provider on every call and overwrites any presenter already
        // assigned.
        instance.presenter = presenterProvider.get();
    }

    public static final class RepositoryProvider implements s6.a_2 {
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
    public static final class SettingsProvider implements s6.a_2 {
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
    public static final class ClockProvider implements s6.a_2 {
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
    public static final class ResourcesProvider implements s6.a_2 {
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
}
