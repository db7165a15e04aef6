package app.diary.ui;

import androidx.fragment.app.o_2;

import app.billing.DiaryService;
import app.catalog2.LargeScreenFactory;
import app.channels.FlagState;
import app.channels.SettingsState;
import app.di.StoreAndViewModelFactory;
import app.module.ModuleHolder;
import app.settings.DiaryFlows;
import app.settings.PreferenceStore;
import app.ui.WeakRef;

import k3.x0_2;

import java.util.Objects;

/**
 * The field names do not match what they hold. For example, tagDaoProvider wraps the DiaryState
 * and personDaoProvider holds the navigator provider.
 */
public final class DiaryComponent implements DiaryInjector {
    public s6.a_2<DiaryState> tagDaoProvider;
    public s6.a_2<WeakRef<o_2>> tagDaoImplProvider;
    public s6.a_2<MainFragmentNavigator> personDaoProvider;
    public s6.a_2<SettingsState> settingsProvider;
    public s6.a_2<DiaryFlows> repositoryProvider;
    public s6.a_2<DiaryService> preferencesProvider;
    public s6.a_2<PreferenceStore> navigationProvider;
    public s6.a_2<FlagState> mediaStoreProvider;
    public s6.a_2<DiaryPresenter> fragmentProvider;

    public DiaryComponent(ModuleHolder moduleHolder, final DiaryDependencies diaryDependencies, DiaryState tagDao, WeakRef<o_2> diaryFragment, DiaryModule diaryModule) {
        // Fails at construction rather than later when a provider is read.
        Objects.requireNonNull(tagDao, "instance cannot be null");
        this.tagDaoProvider = new y3.b_2<>(tagDao);
        Objects.requireNonNull(diaryFragment, "instance cannot be null");
        this.tagDaoImplProvider = new y3.b_2<>(diaryFragment);
        StoreAndViewModelFactory navigatorFactory = new StoreAndViewModelFactory(moduleHolder, this.tagDaoImplProvider, (x0_2) null);
        Object uninitialized = y3.a_2.c;
        s6.a_2 navigatorProvider;
        // Wrap in a memoizing provider unless it already is one
        if ((Object) navigatorFactory instanceof y3.a_2) {
            navigatorProvider = navigatorFactory;
        } else {
            navigatorProvider = new y3.a_2<>(navigatorFactory);
        }
        this.personDaoProvider = navigatorProvider;
        // Each of these reads from diaryDependencies on every get(), and none is wrapped the way
        // the navigator and presenter providers are.
        this.settingsProvider = new SettingsProvider(diaryDependencies);
        this.repositoryProvider = new RepositoryProvider(diaryDependencies);
        this.preferencesProvider = new PreferencesProvider(diaryDependencies);
        this.navigationProvider = new NavigationProvider(diaryDependencies);
        this.mediaStoreProvider = new MediaStoreProvider(diaryDependencies);
        // navigatorProvider must be built before this line, because it is one of the presenter
        // factory's inputs.
        s6.a_2 presenterFactory = new LargeScreenFactory(moduleHolder, tagDaoProvider, navigatorProvider, settingsProvider, repositoryProvider, preferencesProvider, navigationProvider, mediaStoreProvider);
        // Wrapped with the same check as navigatorProvider above.
        this.fragmentProvider = !(presenterFactory instanceof y3.a_2) ? new y3.a_2<>(presenterFactory) : presenterFactory;
    }

    public static final class MediaStoreProvider implements s6.a_2<FlagState> {
        public final DiaryDependencies dependencies;

        public MediaStoreProvider(DiaryDependencies dependencies) {
            this.dependencies = dependencies;
        }

        /**
         * Throws NullPointerException if the dependency returns null.
         */
        @Override
        public FlagState get() {
            FlagState mediaStore = dependencies.getMediaStore();
            Objects.requireNonNull(mediaStore, "Cannot return null from a non-@Nullable component method");
            return mediaStore;
        }
    }

    public static final class NavigationProvider implements s6.a_2<PreferenceStore> {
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

    public static final class PreferencesProvider implements s6.a_2<DiaryService> {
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

    public static final class RepositoryProvider implements s6.a_2<DiaryFlows> {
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

    public static final class SettingsProvider implements s6.a_2<SettingsState> {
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

    /**
     * Overwrites any presenter already set on tagDao.
     */
    @Override
    public void inject(DiaryState tagDao) {
        tagDao.presenter = fragmentProvider.get();
    }
}
