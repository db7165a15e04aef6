package app.component;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.storage.DatabaseModule;
import app.storage.ModuleOptions;

import app.channels.ContentState;
import app.channels.CurrentItemState;
import app.channels.FlagState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.SettingsState;
import app.channels.TextResourceState;
import app.channels.TimestampState;

import app.settings.AppStore;
import app.settings.AppUpdateStore;
import app.settings.BillingStore;
import app.settings.CatalogStore;
import app.settings.DiaryFlows;
import app.settings.ReminderStore;
import app.settings.PeopleStore;
import app.settings.PreferenceStore;
import app.settings.Repository;
import app.settings.ScreenState;
import app.settings.TagsStore;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.Navigator;
import app.billing.PeopleRepository;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.ServiceRegistry;
import app.billing.TagsService;
import app.billing.TelegramIconLoader;
import app.billing.WindowInsetsHolder;

import app.data.DiaryDatabaseHolder;
import app.module.ModuleHolder;
import app.core.ComponentModule;

import app.di.ContextProviderFactory;
import app.di.ModuleFactory;
import app.di.PreferenceStoreFactory;
import app.di.ServiceFactory;
import app.di.ServiceFactory2;
import app.di.ServiceProviderFactory;
import app.di.StoreAndViewModelFactory;
import app.di.StoreFactory;
import app.di.ViewModelFactory;

/**
 * The raw WeakReference parameter and the raw InstanceProvider built in initialize are what need
 * the rawtypes and unchecked suppressions.
 */
@SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
public final class AppComponentImpl implements AppComponent {
  // Each provider field is assigned once in initialize and read by the getters below. Many are
  // also passed as arguments into factories built later.
  public javax.inject.Provider<SettingsState> keyProvider;

  public javax.inject.Provider<TimestampState> keyStoreProvider;

  public javax.inject.Provider<CatalogStore> clockProvider;

  public javax.inject.Provider<CurrentItemState> prefsProvider;

  public javax.inject.Provider<PeopleStore> sessionProvider;

  public javax.inject.Provider<TagsStore> sessionStateProvider;

  public javax.inject.Provider<ReminderStore> deviceInfoProvider;

  public javax.inject.Provider<Context> contextProvider;

  public javax.inject.Provider<WeakReference<Resources>> resourcesRefProvider;

  public javax.inject.Provider<AppStore> appStateProvider;

  public javax.inject.Provider<PreferenceStore> settingsProvider;

  public javax.inject.Provider<RedDotPreferences> apiProvider;

  public javax.inject.Provider<AppUpdateStore> tokenProvider;

  public javax.inject.Provider<Repository> clientProvider;

  public javax.inject.Provider<Navigator> repositoryProvider;

  public javax.inject.Provider<DiaryFlows> dispatcherProvider;

  public javax.inject.Provider<ItemListState> storageProvider;

  public javax.inject.Provider<HistoryState> loggerProvider;

  public javax.inject.Provider<AppUpdateService> networkProvider;

  public javax.inject.Provider<BillingStore> workerProvider;

  public javax.inject.Provider<TextResourceState> receiverProvider;

  public javax.inject.Provider<BillingService> dataProvider;

  public javax.inject.Provider<DiaryDatabaseHolder> lockProvider;

  public javax.inject.Provider<TagsService> sinkProvider;

  public javax.inject.Provider<EmotionCatalog> listenerProvider;

  public javax.inject.Provider<DiaryService> mapperProvider;

  public javax.inject.Provider<PeopleRepository> parserProvider;

  public javax.inject.Provider<ContentState> cipherProvider;

  public javax.inject.Provider<DiaryBackup> encoderProvider;

  public javax.inject.Provider<WindowInsetsHolder> formatterProvider;

  public javax.inject.Provider<ReminderService> factoryProvider;

  public javax.inject.Provider<TelegramIconLoader> handlerProvider;

  public javax.inject.Provider<FlagState> managerProvider;

  public javax.inject.Provider<ServiceRegistry> builderProvider;

  public javax.inject.Provider<ScreenState> monitorProvider;

  // Construction wires every provider up front. A null context or resource reference throws
  // NullPointerException before any provider is handed out.
  public AppComponentImpl(ComponentModule componentModuleParam,
      ModuleHolder moduleHolderParam, DatabaseModule moduleHolder2Param,
      ModuleHolder moduleHolder3Param, Context contextParam, WeakReference resourcesRefParam,
      Options optionsParam) {
    // initialize runs before the context field is assigned, so code inside it must use its context
    // parameter. this.context is still null at that point.
    initialize(componentModuleParam, moduleHolderParam, moduleHolder2Param, moduleHolder3Param, contextParam, resourcesRefParam, optionsParam);
    this.context = contextParam;
  }

  public final Context context;

  @SuppressWarnings("SameParameterValue")
  private void initialize(final ComponentModule componentModuleParam,
      final ModuleHolder moduleHolderParam, final DatabaseModule moduleHolder2Param,
      final ModuleHolder moduleHolder3Param, final Context context, final WeakReference resourcesRef, final Options options) {
    // Order matters here: a provider field passed as a factory argument before its own assignment
    // runs is still null, and that null is captured. Move a line only below every field it passes.
    this.keyProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param,
        2));
    // Within each factory class and holder, the trailing int arguments shown are all distinct. A
    // new entry should take one that is not yet used.
    this.keyStoreProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param,
        0));
    this.clockProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        2));
    this.prefsProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param,
        4));
    this.sessionProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        4));
    this.sessionStateProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        7));
    this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        5));
    // Fails fast with a message rather than letting a null context be captured by contextProvider
    // and the factories that take it.
    Objects.requireNonNull(context, "instance cannot be null");
    this.contextProvider = dagger.internal.InstanceFactory.create(context);
    Objects.requireNonNull(resourcesRef, "instance cannot be null");
    // Kept in a local so that the same instance serves both as resourcesRefProvider and as the
    // argument to the AppStore factory.
    javax.inject.Provider create = dagger.internal.InstanceFactory.create(resourcesRef);
    this.resourcesRefProvider = create;
    // Most providers below take appStateProvider, so it must be assigned before all of them.
    this.appStateProvider = dagger.internal.DoubleCheck.provider(new StoreAndViewModelFactory(moduleHolderParam,
        create, (ModuleOptions) null));
    // Relies on contextProvider and appStateProvider, which are both set above. settingsProvider
    // in turn feeds many later factories.
    this.settingsProvider = dagger.internal.DoubleCheck.provider(new PreferenceStoreFactory(moduleHolderParam,
        this.contextProvider, this.appStateProvider));
    // keyProvider is read here, which is why it is assigned first in this method.
    this.apiProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(componentModuleParam,
        this.settingsProvider, keyProvider, 2));
    this.tokenProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        0));
    this.clientProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        6));
    // clientProvider and clockProvider must already be assigned, and both are.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(componentModuleParam,
        clientProvider, clockProvider, 3));
    this.dispatcherProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        3));
    this.storageProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param,
        5));
    this.loggerProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param,
        3));
    // tokenProvider and keyProvider are read here and are assigned above.
    this.networkProvider = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(componentModuleParam, contextProvider, this.appStateProvider, this.settingsProvider, tokenProvider, keyProvider, 0));
    this.workerProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam,
        1));
    this.receiverProvider = dagger.internal.DoubleCheck.provider(new StoreAndViewModelFactory(moduleHolder3Param, appStateProvider));
    // workerProvider and receiverProvider are assigned just above, ahead of this call.
    this.dataProvider = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(componentModuleParam, contextProvider, this.settingsProvider, this.appStateProvider, workerProvider, receiverProvider, 1));
    // This is the only use of the DatabaseModule argument. lockProvider must precede the four
    // factories below that take it.
    this.lockProvider = dagger.internal.DoubleCheck.provider(new StoreAndViewModelFactory(moduleHolder2Param, contextProvider));
    this.sinkProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory2(componentModuleParam, sessionStateProvider, this.appStateProvider, this.settingsProvider, lockProvider, 1));
    this.listenerProvider = dagger.internal.DoubleCheck.provider(new ServiceProviderFactory(componentModuleParam, this.appStateProvider, this.clockProvider, workerProvider, lockProvider, this.settingsProvider, 2));
    this.mapperProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactory(componentModuleParam, this.clockProvider, dispatcherProvider, sessionProvider, sessionStateProvider, lockProvider, settingsProvider));
    this.parserProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(componentModuleParam, sessionProvider, lockProvider, 0));
    this.cipherProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param, 1));
    this.encoderProvider = dagger.internal.DoubleCheck.provider(new ContextProviderFactory(componentModuleParam, contextProvider, 0));
    this.formatterProvider = dagger.internal.DoubleCheck.provider(new ContextProviderFactory(componentModuleParam, this.appStateProvider, 1));
    this.factoryProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory2(componentModuleParam, contextProvider, settingsProvider, this.appStateProvider, deviceInfoProvider, 0));
    this.handlerProvider = dagger.internal.DoubleCheck.provider(new ServiceFactory(componentModuleParam, contextProvider, this.settingsProvider, 1));
    this.managerProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(moduleHolder3Param, 6));
    // This is the only ModuleFactory built from componentModuleParam, and it takes no int.
    this.builderProvider = dagger.internal.DoubleCheck.provider(new ModuleFactory(componentModuleParam));
    this.monitorProvider = dagger.internal.DoubleCheck.provider(new StoreFactory(moduleHolderParam, 8));
  }

  @Override
  public Navigator getNavigator() {
    return repositoryProvider.get();
  }

  @Override
  public CurrentItemState getCurrentItemState() {
    return prefsProvider.get();
  }

  @Override
  public Repository getRepository() {
    return clientProvider.get();
  }

  @Override
  public AppUpdateStore getAppUpdateStore() {
    return tokenProvider.get();
  }

  @Override
  public AppStore getAppStore() {
    return appStateProvider.get();
  }

  @Override
  public TagsStore getTagsStore() {
    return sessionStateProvider.get();
  }

  @Override
  public RedDotPreferences getRedDotPreferences() {
    return apiProvider.get();
  }

  @Override
  public DiaryDatabaseHolder getDiaryDatabaseHolder() {
    return lockProvider.get();
  }

  @Override
  public ContentState getContentState() {
    return cipherProvider.get();
  }

  @Override
  public PreferenceStore getPreferenceStore() {
    return settingsProvider.get();
  }

  @Override
  public DiaryService getDiaryService() {
    return mapperProvider.get();
  }

  @Override
  public PeopleRepository getPeopleRepository() {
    return parserProvider.get();
  }

  @Override
  public ItemListState getItemListState() {
    return storageProvider.get();
  }

  @Override
  public EmotionCatalog getEmotionCatalog() {
    return listenerProvider.get();
  }

  // Returns the field, not contextProvider. Once construction finishes, both hold the same
  // constructor argument.
  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public PeopleStore getPeopleStore() {
    return sessionProvider.get();
  }

  @Override
  public HistoryState getHistoryState() {
    return loggerProvider.get();
  }

  @Override
  public DiaryFlows getDiaryFlows() {
    return dispatcherProvider.get();
  }

  @Override
  public BillingService getBillingService() {
    return dataProvider.get();
  }

  @Override
  public SettingsState getSettingsState() {
    return keyProvider.get();
  }

  @Override
  public FlagState getFlagState() {
    return managerProvider.get();
  }

  @Override
  public BillingStore getBillingStore() {
    return workerProvider.get();
  }

  @Override
  public TagsService getTagsService() {
    return sinkProvider.get();
  }

  @Override
  public TextResourceState getTextResourceState() {
    return receiverProvider.get();
  }

  @Override
  public CatalogStore getCatalogStore() {
    return clockProvider.get();
  }

  // Goes through the same keyStoreProvider as getLatestTimestampState, so the two getters stay
  // interchangeable.
  @Override
  public TimestampState getTimestampState() {
    return keyStoreProvider.get();
  }

  @Override
  public DiaryBackup getDiaryBackup() {
    return encoderProvider.get();
  }

  @Override
  public TelegramIconLoader getTelegramIconLoader() {
    return handlerProvider.get();
  }

  @Override
  public ReminderService getReminderService() {
    return factoryProvider.get();
  }

  @Override
  public AppUpdateService getAppUpdateService() {
    return networkProvider.get();
  }

  @Override
  public TimestampState getLatestTimestampState() {
    return keyStoreProvider.get();
  }

  @Override
  public WindowInsetsHolder getWindowInsetsHolder() {
    return formatterProvider.get();
  }

  @Override
  public ReminderStore getHeaderState() {
    return deviceInfoProvider.get();
  }

  // Reads apiProvider exactly as getRedDotPreferences does.
  @Override
  public RedDotPreferences getRedDotPrefs() {
    return apiProvider.get();
  }
}
