package app.injection;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.PreferencesService;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.WindowInsetsHolder;
import app.channels.SharedChannel;
import app.delegate.AppEventDelegate;
import app.settings.AppStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

import java.util.Objects;

import k3.m2_2;

import coroutines.z_2;

/**
 * Creates a new AppEventDelegate on every get(). AppComponentImpl wraps this factory in y3.a_2
 * before storing it.
 */
public final class AppServicesFactory implements s6.a_2 {
	public final m2_2 module;
	public final s6.a_2<z_2> scopeProvider;
	public final s6.a_2<AppUpdateService> appUpdateServiceProvider;
	public final s6.a_2<ReminderService> remindersServiceProvider;
	public final s6.a_2<BillingService> billingServiceProvider;
	public final s6.a_2<RedDotPreferences> redDotServiceProvider;
	public final s6.a_2<TagsService> tagsServiceProvider;
	public final s6.a_2<EmotionCatalog> catalogServiceProvider;
	public final s6.a_2<DiaryService> diaryServiceProvider;
	public final s6.a_2<PeopleRepository> peopleServiceProvider;
	public final s6.a_2<AppStore> appStoreProvider;
	public final s6.a_2<SharedChannel> sharedChannelProvider;
	public final s6.a_2<BillingStore> billingStoreProvider;
	public final s6.a_2<PreferencesService> preferencesServiceProvider;
	public final s6.a_2<PreferenceStore> preferencesStoreProvider;
	public final s6.a_2<WindowInsetsHolder> windowServiceProvider;

	@Override
	public Object get() {
		m2_2 module = this.module;
		z_2 scope = this.scopeProvider.get();
		// These four are not fetched here. y3.a_2.a turns each provider into an x3.a_2, and that
		// value is what AppEventDelegate receives.
		x3.a_2 appUpdateService = y3.a_2.a(this.appUpdateServiceProvider);
		x3.a_2 remindersService = y3.a_2.a(this.remindersServiceProvider);
		x3.a_2 billingService = y3.a_2.a(this.billingServiceProvider);
		x3.a_2 redDotService = y3.a_2.a(this.redDotServiceProvider);
		TagsService tagsService = this.tagsServiceProvider.get();
		EmotionCatalog catalogService = this.catalogServiceProvider.get();
		DiaryService diaryService = this.diaryServiceProvider.get();
		PeopleRepository peopleService = this.peopleServiceProvider.get();
		AppStore appStore = this.appStoreProvider.get();
		SharedChannel sharedChannel = this.sharedChannelProvider.get();
		BillingStore billingStore = this.billingStoreProvider.get();
		PreferencesService preferencesService = this.preferencesServiceProvider.get();
		PreferenceStore preferencesStore = this.preferencesStoreProvider.get();
		WindowInsetsHolder windowService = this.windowServiceProvider.get();
		// The module is only null-checked. It is never passed on or otherwise used in this method.
		Objects.requireNonNull(module);
		m2_2.e(scope, "scope");
		m2_2.e(appUpdateService, "appUpdateService");
		m2_2.e(remindersService, "remindersService");
		m2_2.e(billingService, "billingService");
		m2_2.e(redDotService, "redDotService");
		m2_2.e(tagsService, "tagsService");
		m2_2.e(catalogService, "catalogService");
		m2_2.e(diaryService, "diaryService");
		m2_2.e(peopleService, "peopleService");
		m2_2.e(appStore, "appStore");
		m2_2.e(sharedChannel, "sharedChannel");
		m2_2.e(billingStore, "billingStore");
		m2_2.e(preferencesService, "preferencesService");
		m2_2.e(preferencesStore, "preferencesStore");
		m2_2.e(windowService, "windowService");
		// Argument order must match the AppEventDelegate constructor.
		return new AppEventDelegate(scope, appUpdateService, remindersService, billingService, redDotService, tagsService, catalogService, diaryService, peopleService, appStore, sharedChannel, billingStore, preferencesService, preferencesStore, windowService);
	}

	/**
	 * Parameter order must match the call in AppComponentImpl, which passes sixteen arguments
	 * positionally.
	 */
	public AppServicesFactory(m2_2 module, s6.a_2<z_2> scopeProvider, s6.a_2<AppUpdateService> appUpdateServiceProvider, s6.a_2<ReminderService> remindersServiceProvider, s6.a_2<BillingService> billingServiceProvider, s6.a_2<RedDotPreferences> redDotServiceProvider, s6.a_2<TagsService> tagsServiceProvider, s6.a_2<EmotionCatalog> catalogServiceProvider, s6.a_2<DiaryService> diaryServiceProvider, s6.a_2<PeopleRepository> peopleServiceProvider, s6.a_2<AppStore> appStoreProvider, s6.a_2<SharedChannel> sharedChannelProvider, s6.a_2<BillingStore> billingStoreProvider, s6.a_2<PreferencesService> preferencesServiceProvider, s6.a_2<PreferenceStore> preferencesStoreProvider, s6.a_2<WindowInsetsHolder> windowServiceProvider) {
		this.module = module;
		this.scopeProvider = scopeProvider;
		this.appUpdateServiceProvider = appUpdateServiceProvider;
		this.remindersServiceProvider = remindersServiceProvider;
		this.billingServiceProvider = billingServiceProvider;
		this.redDotServiceProvider = redDotServiceProvider;
		this.tagsServiceProvider = tagsServiceProvider;
		this.catalogServiceProvider = catalogServiceProvider;
		this.diaryServiceProvider = diaryServiceProvider;
		this.peopleServiceProvider = peopleServiceProvider;
		this.appStoreProvider = appStoreProvider;
		this.sharedChannelProvider = sharedChannelProvider;
		this.billingStoreProvider = billingStoreProvider;
		this.preferencesServiceProvider = preferencesServiceProvider;
		this.preferencesStoreProvider = preferencesStoreProvider;
		this.windowServiceProvider = windowServiceProvider;
	}
}
