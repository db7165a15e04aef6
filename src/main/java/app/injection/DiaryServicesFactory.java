package app.injection;

import android.content.Context;

import app.billing.DiaryBackup;
import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing.PeopleRepository;
import app.billing.TagsService;
import app.channels.CurtainChannel;
import app.data.DiaryDatabaseHolder;
import app.delegate.RestoreBackupDelegate;

import java.util.Objects;

import k3.m2_2;

import coroutines.z_2;

/**
 * Creates a new RestoreBackupDelegate on every get(), reading each dependency from its provider at
 * that moment.
 */
public final class DiaryServicesFactory implements s6.a_2 {
	public final m2_2 module;
	public final s6.a_2<Context> contextProvider;
	public final s6.a_2<NavChildFragmentsProvider> routerProvider;
	public final s6.a_2<z_2> scopeProvider;
	public final s6.a_2<CurtainChannel> curtainChannelProvider;
	public final s6.a_2<EmotionCatalog> catalogServiceProvider;
	public final s6.a_2<PeopleRepository> peopleServiceProvider;
	public final s6.a_2<TagsService> tagsServiceProvider;
	public final s6.a_2<DiaryService> diaryServiceProvider;
	public final s6.a_2<DiaryBackup> backupServiceProvider;
	public final s6.a_2<DiaryDatabaseHolder> databaseProviderProvider;

	@Override
	public Object get() {
		m2_2 module = this.module;
		Context context = this.contextProvider.get();
		// This provider is AppComponentImpl's wrapped router, the same one the app lock manager
		// receives.
		NavChildFragmentsProvider router = this.routerProvider.get();
		z_2 scope = this.scopeProvider.get();
		CurtainChannel curtainChannel = this.curtainChannelProvider.get();
		EmotionCatalog catalogService = this.catalogServiceProvider.get();
		PeopleRepository peopleService = this.peopleServiceProvider.get();
		TagsService tagsService = this.tagsServiceProvider.get();
		DiaryService diaryService = this.diaryServiceProvider.get();
		DiaryBackup backupService = this.backupServiceProvider.get();
		DiaryDatabaseHolder databaseProvider = this.databaseProviderProvider.get();
		// Checked only after all eleven providers have run, so a null module still triggers every
		// get() first.
		Objects.requireNonNull(module);
		m2_2.e(context, "context");
		m2_2.e(router, "router");
		m2_2.e(scope, "scope");
		m2_2.e(curtainChannel, "curtainChannel");
		m2_2.e(catalogService, "catalogService");
		m2_2.e(peopleService, "peopleService");
		m2_2.e(tagsService, "tagsService");
		m2_2.e(diaryService, "diaryService");
		m2_2.e(backupService, "backupService");
		m2_2.e(databaseProvider, "databaseProvider");
		// The module is not passed on. Argument order must match the RestoreBackupDelegate
		// constructor.
		return new RestoreBackupDelegate(context, router, scope, curtainChannel, catalogService, peopleService, tagsService, diaryService, backupService, databaseProvider);
	}

	/**
	 * Parameter order must match the positional call in AppComponentImpl.
	 */
	public DiaryServicesFactory(m2_2 module, s6.a_2<Context> contextProvider, s6.a_2<NavChildFragmentsProvider> routerProvider, s6.a_2<z_2> scopeProvider, s6.a_2<CurtainChannel> curtainChannelProvider, s6.a_2<EmotionCatalog> catalogServiceProvider, s6.a_2<PeopleRepository> peopleServiceProvider, s6.a_2<TagsService> tagsServiceProvider, s6.a_2<DiaryService> diaryServiceProvider, s6.a_2<DiaryBackup> backupServiceProvider, s6.a_2<DiaryDatabaseHolder> databaseProviderProvider) {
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
