/*
 * Builds a RestoreBackupDelegate from a context, the router, a coroutine scope and seven
 * component-backed services. get() fetches all ten dependencies in a fixed order, null-checks them
 * and passes them to the delegate's constructor; nothing is lazy, so the backup service and
 * database holder are resolved as soon as the delegate is built. AppComponentImpl wraps this
 * factory in DoubleCheck, so in that graph get() runs once and receives the same wrapped router
 * the lock manager gets.
 */
package app.injection;

import android.content.Context;

import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.TagsService;
import app.channels.ContentState;
import app.data.DiaryDatabaseHolder;
import app.delegate.RestoreBackupDelegate;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates a new delegate on every get(); any caching comes from the DoubleCheck around it.
 */
public final class DiaryServicesFactory implements javax.inject.Provider {
	public final util.Intrinsics module;
	public final javax.inject.Provider<Context> contextProvider;
	public final javax.inject.Provider<NavChildFragmentsProvider> routerProvider;
	public final javax.inject.Provider<CoroutineScope> scopeProvider;
	public final javax.inject.Provider<ContentState> curtainChannelProvider;
	public final javax.inject.Provider<EmotionCatalog> catalogServiceProvider;
	public final javax.inject.Provider<PeopleRepository> peopleServiceProvider;
	public final javax.inject.Provider<TagsService> tagsServiceProvider;
	public final javax.inject.Provider<DiaryService> diaryServiceProvider;
	public final javax.inject.Provider<DiaryBackup> backupServiceProvider;
	public final javax.inject.Provider<DiaryDatabaseHolder> databaseProviderProvider;

	@Override
	public Object get() {
		util.Intrinsics module = this.module;
		Context context = this.contextProvider.get();
		// The router provider passed in is DoubleCheck-wrapped, so this returns the shared router
		// instead of building a new one.
		NavChildFragmentsProvider router = this.routerProvider.get();
		CoroutineScope scope = this.scopeProvider.get();
		ContentState curtainChannel = this.curtainChannelProvider.get();
		EmotionCatalog catalogService = this.catalogServiceProvider.get();
		PeopleRepository peopleService = this.peopleServiceProvider.get();
		TagsService tagsService = this.tagsServiceProvider.get();
		DiaryService diaryService = this.diaryServiceProvider.get();
		DiaryBackup backupService = this.backupServiceProvider.get();
		// Fetched eagerly like every dependency here; a component method that throws stops the
		// build at that point.
		DiaryDatabaseHolder databaseProvider = this.databaseProviderProvider.get();
		// Checks run after all ten fetches, so a null is reported only once every provider has
		// run.
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(router, "router");
		Intrinsics.checkNotNullParameter(scope, "scope");
		Intrinsics.checkNotNullParameter(curtainChannel, "curtainChannel");
		Intrinsics.checkNotNullParameter(catalogService, "catalogService");
		Intrinsics.checkNotNullParameter(peopleService, "peopleService");
		Intrinsics.checkNotNullParameter(tagsService, "tagsService");
		Intrinsics.checkNotNullParameter(diaryService, "diaryService");
		Intrinsics.checkNotNullParameter(backupService, "backupService");
		Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
		// Arguments are positional, so a new dependency means changing this call, the constructor
		// below and the call in AppComponentImpl together.
		return new RestoreBackupDelegate(context, router, scope, curtainChannel, catalogService, peopleService, tagsService, diaryService, backupService, databaseProvider);
	}

	/**
	 * Stores the providers without calling or checking them; a null one fails only at the first
	 * get().
	 */
	public DiaryServicesFactory(util.Intrinsics module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NavChildFragmentsProvider> routerProvider, javax.inject.Provider<CoroutineScope> scopeProvider, javax.inject.Provider<ContentState> curtainChannelProvider, javax.inject.Provider<EmotionCatalog> catalogServiceProvider, javax.inject.Provider<PeopleRepository> peopleServiceProvider, javax.inject.Provider<TagsService> tagsServiceProvider, javax.inject.Provider<DiaryService> diaryServiceProvider, javax.inject.Provider<DiaryBackup> backupServiceProvider, javax.inject.Provider<DiaryDatabaseHolder> databaseProviderProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.routerProvider = routerProvider;
		this.scopeProvider = scopeProvider;
		this.curtainChannelProvider = curtainChannelProvider;
		this.catalogServiceProvider = catalogServiceProvider;
		this.peopleServiceProvider = peopleServiceProvider;
		this.tagsServiceProvider = tagsServiceProvider;
		this.diaryServiceProvider = diaryServiceProvider;
		this.backupServiceProvider = backupServiceProvider;
		this.databaseProviderProvider = databaseProviderProvider;
	}
}
