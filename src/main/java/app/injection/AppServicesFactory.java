/*
 * Builds an AppEventDelegate from a coroutine scope and fourteen service providers. get() resolves
 * the scope and ten services at once, wraps the other four in dagger.Lazy, null-checks every value
 * and then calls the constructor. It keeps no state beyond the providers given at construction, so
 * every call fetches all dependencies again.
 */
package app.injection;

import app.billing.AppUpdateService;
import app.billing.BillingService;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.TelegramIconLoader;
import app.billing.RedDotPreferences;
import app.billing.ReminderService;
import app.billing.TagsService;
import app.billing.WindowInsetsHolder;
import app.channels.TextResourceState;
import app.delegate.AppEventDelegate;
import app.settings.AppStore;
import app.settings.BillingStore;
import app.settings.PreferenceStore;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates a new AppEventDelegate on every get(). AppComponentImpl wraps this factory in DoubleCheck
 * before storing it.
 */
public final class AppServicesFactory implements javax.inject.Provider {
	public final util.Intrinsics module;
	/**
	 * Resolved first on each get(); the delegate receives the scope itself, not this provider.
	 */
	public final javax.inject.Provider<CoroutineScope> scopeProvider;
	public final javax.inject.Provider<AppUpdateService> appUpdateServiceProvider;
	public final javax.inject.Provider<ReminderService> remindersServiceProvider;
	public final javax.inject.Provider<BillingService> billingServiceProvider;
	public final javax.inject.Provider<RedDotPreferences> redDotServiceProvider;
	public final javax.inject.Provider<TagsService> tagsServiceProvider;
	public final javax.inject.Provider<EmotionCatalog> catalogServiceProvider;
	public final javax.inject.Provider<DiaryService> diaryServiceProvider;
	public final javax.inject.Provider<PeopleRepository> peopleServiceProvider;
	public final javax.inject.Provider<AppStore> appStoreProvider;
	public final javax.inject.Provider<TextResourceState> sharedChannelProvider;
	public final javax.inject.Provider<BillingStore> billingStoreProvider;
	public final javax.inject.Provider<TelegramIconLoader> preferencesServiceProvider;
	public final javax.inject.Provider<PreferenceStore> preferencesStoreProvider;
	public final javax.inject.Provider<WindowInsetsHolder> windowServiceProvider;

	@Override
	public Object get() {
		util.Intrinsics module = this.module;
		CoroutineScope scope = this.scopeProvider.get();
		// These four are not fetched here. DoubleCheck.lazy turns each provider into a dagger.Lazy, and that
		// value is what AppEventDelegate receives.
		dagger.Lazy appUpdateService = dagger.internal.DoubleCheck.lazy(this.appUpdateServiceProvider);
		dagger.Lazy remindersService = dagger.internal.DoubleCheck.lazy(this.remindersServiceProvider);
		dagger.Lazy billingService = dagger.internal.DoubleCheck.lazy(this.billingServiceProvider);
		dagger.Lazy redDotService = dagger.internal.DoubleCheck.lazy(this.redDotServiceProvider);
		// The ten eager fetches run in this order; if one component method throws, the later ones
		// are not called and no delegate is built.
		TagsService tagsService = this.tagsServiceProvider.get();
		EmotionCatalog catalogService = this.catalogServiceProvider.get();
		DiaryService diaryService = this.diaryServiceProvider.get();
		PeopleRepository peopleService = this.peopleServiceProvider.get();
		AppStore appStore = this.appStoreProvider.get();
		TextResourceState sharedChannel = this.sharedChannelProvider.get();
		BillingStore billingStore = this.billingStoreProvider.get();
		TelegramIconLoader preferencesService = this.preferencesServiceProvider.get();
		PreferenceStore preferencesStore = this.preferencesStoreProvider.get();
		WindowInsetsHolder windowService = this.windowServiceProvider.get();
		// These checks run only after every fetch, so a null is reported after all providers have
		// already been called.
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(scope, "scope");
		// These four check the Lazy wrappers, not the services inside, so they pass without
		// calling the component.
		Intrinsics.checkNotNullParameter(appUpdateService, "appUpdateService");
		Intrinsics.checkNotNullParameter(remindersService, "remindersService");
		Intrinsics.checkNotNullParameter(billingService, "billingService");
		Intrinsics.checkNotNullParameter(redDotService, "redDotService");
		Intrinsics.checkNotNullParameter(tagsService, "tagsService");
		Intrinsics.checkNotNullParameter(catalogService, "catalogService");
		Intrinsics.checkNotNullParameter(diaryService, "diaryService");
		Intrinsics.checkNotNullParameter(peopleService, "peopleService");
		Intrinsics.checkNotNullParameter(appStore, "appStore");
		Intrinsics.checkNotNullParameter(sharedChannel, "sharedChannel");
		Intrinsics.checkNotNullParameter(billingStore, "billingStore");
		Intrinsics.checkNotNullParameter(preferencesService, "preferencesService");
		Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
		Intrinsics.checkNotNullParameter(windowService, "windowService");
		// Arguments are positional and must follow AppEventDelegate's constructor; the four Lazy
		// values go in second to fifth place.
		return new AppEventDelegate(scope, appUpdateService, remindersService, billingService, redDotService, tagsService, catalogService, diaryService, peopleService, appStore, sharedChannel, billingStore, preferencesService, preferencesStore, windowService);
	}

	/**
	 * Stores the providers without calling or checking them; a null provider fails only at the
	 * first get().
	 */
	public AppServicesFactory(util.Intrinsics module, javax.inject.Provider<CoroutineScope> scopeProvider, javax.inject.Provider<AppUpdateService> appUpdateServiceProvider, javax.inject.Provider<ReminderService> remindersServiceProvider, javax.inject.Provider<BillingService> billingServiceProvider, javax.inject.Provider<RedDotPreferences> redDotServiceProvider, javax.inject.Provider<TagsService> tagsServiceProvider, javax.inject.Provider<EmotionCatalog> catalogServiceProvider, javax.inject.Provider<DiaryService> diaryServiceProvider, javax.inject.Provider<PeopleRepository> peopleServiceProvider, javax.inject.Provider<AppStore> appStoreProvider, javax.inject.Provider<TextResourceState> sharedChannelProvider, javax.inject.Provider<BillingStore> billingStoreProvider, javax.inject.Provider<TelegramIconLoader> preferencesServiceProvider, javax.inject.Provider<PreferenceStore> preferencesStoreProvider, javax.inject.Provider<WindowInsetsHolder> windowServiceProvider) {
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
