/*
 * Builds the object graph for the search screen from the screen, a weak fragment reference and the
 * app-level SearchDependencies. Each dependency getter is exposed through its own small Provider
 * that rejects null. The constructor creates a single-instance route provider, then a
 * single-instance filter presenter delegate built from the screen, the route and six of those
 * dependency providers. Last comes a single-instance presenter built from screen, route, filter
 * delegate, navigator, router, repository and mapper. injectMembers, called by the screen after
 * attach, copies that presenter onto the screen.
 */
package app.diary;

import androidx.fragment.app.Fragment;

import app.billing.DiaryService;
import app.billing.Navigator;
import app.catalog.CatalogModalFactory;
import app.catalog2.LargeScreenFactory;
import app.channels.ContentState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.TimestampState;
import app.di.StoreAndViewModelFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.module.ModuleHolder;
import app.settings.DiaryFlows;
import app.settings.Repository;
import app.ui.WeakRef;

import java.util.Objects;

import screen.search.filter.SearchFilterPresenterDelegate;

public final class SearchComponentImpl implements SearchInjector {
    public Provider<SearchScreen> screen;
    public Provider<WeakRef<Fragment>> fragmentProvider;
    public Provider<SearchRoute> routeProvider;
    public Provider<Navigator> navigatorProvider;
    public Provider<DiaryFlows> mapperProvider;
    public Provider<ContentState> appComponentProvider;
    public Provider<ItemListState> clockProvider;
    public Provider<TimestampState> preferencesProvider;
    public Provider<HistoryState> sessionProvider;
    public Provider<SearchFilterPresenterDelegate> moduleProvider;
    public Provider<DiaryService> routerProvider;
    public Provider<Repository> repositoryProvider;
    public Provider<SearchPresenter> presenterProvider;

    /**
     * Each nested provider forwards get to one SearchDependencies getter and throws
     * NullPointerException when that getter returns null. None is memoized, so each get asks the
     * dependencies again.
     */
    public static final class AppComponentProvider implements Provider {
        public final SearchDependencies component;

        public AppComponentProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            ContentState controller = this.component.getController();
            Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable component method");
            return controller;
        }
    }

    /**
     * Supplies the ItemListState from getClock; only the filter delegate factory receives it.
     */
    public static final class ClockProvider implements Provider {
        public final SearchDependencies component;

        public ClockProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            ItemListState clock = this.component.getClock();
            Objects.requireNonNull(clock, "Cannot return null from a non-@Nullable component method");
            return clock;
        }
    }

    /**
     * Supplies DiaryFlows from getMapper; both the filter delegate factory and the presenter
     * factory receive it.
     */
    public static final class MapperProvider implements Provider {
        public final SearchDependencies component;

        public MapperProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            DiaryFlows mapper = this.component.getMapper();
            Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable component method");
            return mapper;
        }
    }

    /**
     * Supplies the Navigator from getNavigator; both the filter delegate factory and the presenter
     * factory receive it.
     */
    public static final class NavigatorProvider implements Provider {
        public final SearchDependencies component;

        public NavigatorProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            Navigator navigator = this.component.getNavigator();
            Objects.requireNonNull(navigator, "Cannot return null from a non-@Nullable component method");
            return navigator;
        }
    }

    /**
     * Supplies the TimestampState from getPreferences; only the filter delegate factory receives
     * it.
     */
    public static final class PreferencesProvider implements Provider {
        public final SearchDependencies component;

        public PreferencesProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            TimestampState preferences = this.component.getPreferences();
            Objects.requireNonNull(preferences, "Cannot return null from a non-@Nullable component method");
            return preferences;
        }
    }

    /**
     * Supplies the Repository from getRepository; only the presenter factory receives it.
     */
    public static final class RepositoryProvider implements Provider {
        public final SearchDependencies component;

        public RepositoryProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            Repository repository = this.component.getRepository();
            Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    /**
     * Supplies the DiaryService from getRouter; only the presenter factory receives it.
     */
    public static final class RouterProvider implements Provider {
        public final SearchDependencies component;

        public RouterProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            DiaryService router = this.component.getRouter();
            Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
            return router;
        }
    }

    /**
     * Supplies the HistoryState from getSession; only the filter delegate factory receives it.
     */
    public static final class SessionProvider implements Provider {
        public final SearchDependencies component;

        public SessionProvider(SearchDependencies searchDependencies) {
            this.component = searchDependencies;
        }

        @Override
        public Object get() {
            HistoryState session = this.component.getSession();
            Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
            return session;
        }
    }

    public SearchComponentImpl(ModuleHolder module, SearchDependencies appComponent, SearchScreen screen, WeakRef fragmentRef) {
        Objects.requireNonNull(screen, "instance cannot be null");
        this.screen = InstanceFactory.create(screen);
        Objects.requireNonNull(fragmentRef, "instance cannot be null");
        InstanceFactory fragmentInstance = (InstanceFactory) (this.fragmentProvider = InstanceFactory.create(fragmentRef));
        // The route factory gets the module and the fragment reference. Memoizing it means the
        // filter delegate and the presenter, which both receive this same scoped provider, share
        // one route.
        StoreAndViewModelFactory routeFactory = new StoreAndViewModelFactory(module, fragmentInstance, null, null);
        // wrap in a single-instance provider unless it already is one
        Provider routeScoped;
        if ((Object) routeFactory instanceof DoubleCheck) {
            routeScoped = routeFactory;
        } else {
            routeScoped = DoubleCheck.provider(routeFactory);
        }
        this.routeProvider = routeScoped;
        NavigatorProvider navigator = (NavigatorProvider) (this.navigatorProvider = new NavigatorProvider(appComponent));
        MapperProvider mapper = (MapperProvider) (this.mapperProvider = new MapperProvider(appComponent));
        AppComponentProvider controller = (AppComponentProvider) (this.appComponentProvider = new AppComponentProvider(appComponent));
        ClockProvider clock = (ClockProvider) (this.clockProvider = new ClockProvider(appComponent));
        PreferencesProvider preferences = (PreferencesProvider) (this.preferencesProvider = new PreferencesProvider(appComponent));
        SessionProvider session = (SessionProvider) (this.sessionProvider = new SessionProvider(appComponent));
        Provider<SearchScreen> screen2 = this.screen;
        // The filter delegate must be built before the presenter, because the presenter factory
        // takes filterScoped as an argument. Being memoized, it hands the presenter the same
        // delegate instance that moduleProvider holds.
        CatalogModalFactory filterFactory = new CatalogModalFactory(module, screen2, routeScoped, navigator, mapper, controller, clock, preferences, session);
        Provider filterScoped;
        if ((Object) filterFactory instanceof DoubleCheck) {
            filterScoped = filterFactory;
        } else {
            filterScoped = DoubleCheck.provider(filterFactory);
        }
        this.moduleProvider = filterScoped;
        RouterProvider router = (RouterProvider) (this.routerProvider = new RouterProvider(appComponent));
        RepositoryProvider repository = (RepositoryProvider) (this.repositoryProvider = new RepositoryProvider(appComponent));
        Provider<SearchScreen> screen3 = this.screen;
        Provider<SearchRoute> route = this.routeProvider;
        Provider<Navigator> navigator2 = this.navigatorProvider;
        Provider<DiaryFlows> mapper2 = this.mapperProvider;
        Provider presenterFactory = new LargeScreenFactory(module, screen3, route, filterScoped, navigator2, router, repository, mapper2, null);
        this.presenterProvider = !(presenterFactory instanceof DoubleCheck) ? DoubleCheck.provider(presenterFactory) : presenterFactory;
    }

    @Override
    public void injectMembers(SearchScreen instance) {
        // Each call returns the memoized presenter, so injecting twice assigns the same object.
        instance.presenter = this.presenterProvider.get();
    }
}
