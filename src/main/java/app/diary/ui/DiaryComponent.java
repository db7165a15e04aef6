/*
 * Builds the diary screen's Dagger graph and injects a presenter into a DiaryState. The
 * constructor wraps the given DiaryState and fragment reference as fixed providers, and builds a
 * memoized navigator provider from the fragment reference. It adds five providers that fetch
 * services from DiaryDependencies, then combines all of them into a memoized presenter provider.
 * inject reads that provider, so every inject call on one component gets the same presenter
 * instance.
 */
package app.diary.ui;

import androidx.fragment.app.Fragment;

import app.billing.DiaryService;
import app.catalog2.LargeScreenFactory;
import app.channels.FlagState;
import app.channels.SettingsState;
import app.di.StoreAndViewModelFactory;
import app.module.ModuleHolder;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;
import app.ui.WeakRef;

import util.ModuleOptionsB;

import java.util.Objects;

public final class DiaryComponent implements DiaryInjector {
    /**
     * Yields the DiaryState instance given to the constructor.
     */
    public javax.inject.Provider<DiaryState> tagDaoProvider;
    /**
     * Yields the fragment reference given to the constructor, which also feeds the navigator
     * factory.
     */
    public javax.inject.Provider<WeakRef<Fragment>> tagDaoImplProvider;
    /**
     * This provider is memoized through DoubleCheck, so the navigator is built on the first get
     * and reused afterward.
     */
    public javax.inject.Provider<MainFragmentNavigator> personDaoProvider;
    public javax.inject.Provider<SettingsState> settingsProvider;
    public javax.inject.Provider<DiaryFlows> repositoryProvider;
    public javax.inject.Provider<DiaryService> preferencesProvider;
    public javax.inject.Provider<PreferenceStore> navigationProvider;
    public javax.inject.Provider<FlagState> mediaStoreProvider;
    /**
     * This is the memoized presenter provider that inject reads.
     */
    public javax.inject.Provider<DiaryPresenter> fragmentProvider;

    public DiaryComponent(ModuleHolder moduleHolder, final DiaryDependencies diaryDependencies, DiaryState tagDao, WeakRef<Fragment> diaryFragment, DiaryModule diaryModule) {
        // A null argument fails here at construction rather than later, when some provider is
        // first asked for it.
        Objects.requireNonNull(tagDao, "instance cannot be null");
        this.tagDaoProvider = dagger.internal.InstanceFactory.create(tagDao);
        Objects.requireNonNull(diaryFragment, "instance cannot be null");
        this.tagDaoImplProvider = dagger.internal.InstanceFactory.create(diaryFragment);
        StoreAndViewModelFactory navigatorFactory = new StoreAndViewModelFactory(moduleHolder, this.tagDaoImplProvider, (ModuleOptionsB) null);
        javax.inject.Provider navigatorProvider;
        // Wrap in a memoizing provider unless it already is one
        if ((Object) navigatorFactory instanceof dagger.internal.DoubleCheck) {
            navigatorProvider = navigatorFactory;
        } else {
            navigatorProvider = dagger.internal.DoubleCheck.provider(navigatorFactory);
        }
        this.personDaoProvider = navigatorProvider;
        // These five providers are not memoized, so they call DiaryDependencies again on every
        // get.
        this.settingsProvider = new SettingsProvider(diaryDependencies);
        this.repositoryProvider = new RepositoryProvider(diaryDependencies);
        this.preferencesProvider = new PreferencesProvider(diaryDependencies);
        this.navigationProvider = new NavigationProvider(diaryDependencies);
        this.mediaStoreProvider = new MediaStoreProvider(diaryDependencies);
        // Providers are passed rather than their values, so no service is fetched until the
        // presenter is first built.
        javax.inject.Provider presenterFactory = new LargeScreenFactory(moduleHolder, tagDaoProvider, navigatorProvider, settingsProvider, repositoryProvider, preferencesProvider, navigationProvider, mediaStoreProvider);
        // This is memoized the same way as the navigator, so one presenter serves the whole
        // lifetime of this component.
        this.fragmentProvider = !(presenterFactory instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(presenterFactory) : presenterFactory;
    }

    /**
     * Supplies the FlagState from getMediaStore on each get, and a null result throws
     * NullPointerException with the message below.
     */
    public static final class MediaStoreProvider implements javax.inject.Provider<FlagState> {
        public final DiaryDependencies dependencies;

        public MediaStoreProvider(DiaryDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public FlagState get() {
            FlagState mediaStore = dependencies.getMediaStore();
            Objects.requireNonNull(mediaStore, "Cannot return null from a non-@Nullable component method");
            return mediaStore;
        }
    }

    /**
     * Supplies the PreferenceStore returned by resources() and rejects null in the same way.
     */
    public static final class NavigationProvider implements javax.inject.Provider<PreferenceStore> {
        public final DiaryDependencies dependencies;

        public NavigationProvider(DiaryDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PreferenceStore get() {
            PreferenceStore resources = dependencies.resources();
            Objects.requireNonNull(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
        }
    }

    /**
     * Supplies the DiaryService from getRouter() and rejects null.
     */
    public static final class PreferencesProvider implements javax.inject.Provider<DiaryService> {
        public final DiaryDependencies dependencies;

        public PreferencesProvider(DiaryDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DiaryService get() {
            DiaryService router = dependencies.getRouter();
            Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
            return router;
        }
    }

    /**
     * Supplies the DiaryFlows from getMapper() and rejects null.
     */
    public static final class RepositoryProvider implements javax.inject.Provider<DiaryFlows> {
        public final DiaryDependencies dependencies;

        public RepositoryProvider(DiaryDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DiaryFlows get() {
            DiaryFlows mapper = dependencies.getMapper();
            Objects.requireNonNull(mapper, "Cannot return null from a non-@Nullable component method");
            return mapper;
        }
    }

    /**
     * Supplies the SettingsState from getCatalogRepository() and rejects null.
     */
    public static final class SettingsProvider implements javax.inject.Provider<SettingsState> {
        public final DiaryDependencies dependencies;

        public SettingsProvider(DiaryDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SettingsState get() {
            SettingsState catalogRepository = dependencies.getCatalogRepository();
            Objects.requireNonNull(catalogRepository, "Cannot return null from a non-@Nullable component method");
            return catalogRepository;
        }
    }

    @Override
    public void inject(DiaryState tagDao) {
        // The first call builds the presenter, and through it the navigator; later calls reuse
        // both.
        tagDao.presenter = fragmentProvider.get();
    }
}
