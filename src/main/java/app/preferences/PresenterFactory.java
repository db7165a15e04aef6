/*
 * One provider class serving three injection sites, chosen by id. Id 0 builds the
 * BackupDiaryPresenterDelegate, id 1 the SettingsPreferenceListener, and any other id the
 * RemindersPresenterDelegate. The five provider fields are positional slots whose contents depend
 * on id; in case 1, for instance, viewModelProvider yields the router. Each get() resolves the
 * slots again, null-checks each result under the target constructor's parameter name and calls
 * that constructor.
 */
package app.preferences;

import app.billing.AppUpdateService;
import app.billing.DiaryBackup;
import app.billing.ReminderService;
import app.channels.ContentState;
import app.module.ModuleHolder;
import io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate;
import app.preferences2.ProductPresenter;
import io.prirerix.feelingsdiary.screen.preferences.presenter.RemindersPresenterDelegate;
import app.preferences2.SettingsPreferenceListener;
import app.settings.PreferenceStore;
import app.settings.ReminderStore;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class PresenterFactory implements Provider {
    // Selects which object get() builds.
    public final int id;
    /**
     * Only null-checked in get(); never read.
     */
    public final ModuleHolder appModule;
    public final Provider delegateProvider;
    public final Provider routerProvider;
    public final Provider serviceProvider;
    public final Provider storeProvider;
    public final Provider viewModelProvider;

    @Override
    public Object get() {
        // Any id other than 0 or 1, negatives included, falls to default, so a wrong id can only
        // show up as a ClassCastException on that branch's casts.
        switch (this.id) {
            case 0: {
                ModuleHolder moduleHolder = this.appModule;
                // In every case the slots are read in the order viewModel, router, store, service,
                // delegate, all before any null check.
                PreferencesViewModel preferencesViewModel = (PreferencesViewModel) this.viewModelProvider.get();
                PreferencesRouter preferencesRouter = (PreferencesRouter) this.routerProvider.get();
                PreferenceStore preferenceStore = (PreferenceStore) this.storeProvider.get();
                DiaryBackup diaryBackup = (DiaryBackup) this.serviceProvider.get();
                ContentState contentState = (ContentState) this.delegateProvider.get();
                Objects.requireNonNull(moduleHolder);
                Intrinsics.checkNotNullParameter(preferencesViewModel, "viewModel");
                Intrinsics.checkNotNullParameter(preferencesRouter, "router");
                Intrinsics.checkNotNullParameter(preferenceStore, "preferencesStore");
                Intrinsics.checkNotNullParameter(diaryBackup, "backupService");
                // The ContentState is checked under the constructor's parameter name
                // "curtainChannel", so a null value is reported under that name.
                Intrinsics.checkNotNullParameter(contentState, "curtainChannel");
                return new BackupDiaryPresenterDelegate(preferencesViewModel, preferencesRouter, preferenceStore, diaryBackup, contentState);
            }
            case 1: {
                ModuleHolder moduleHolder = this.appModule;
                // Here the slots hold, in order, the router, product presenter, reminders
                // delegate, backup delegate and update service.
                PreferencesRouter preferencesRouter = (PreferencesRouter) this.viewModelProvider.get();
                ProductPresenter productPresenter = (ProductPresenter) this.routerProvider.get();
                RemindersPresenterDelegate remindersPresenter = (RemindersPresenterDelegate) this.storeProvider.get();
                BackupDiaryPresenterDelegate backupDiaryPresenter = (BackupDiaryPresenterDelegate) this.serviceProvider.get();
                AppUpdateService appUpdateService = (AppUpdateService) this.delegateProvider.get();
                Objects.requireNonNull(moduleHolder);
                Intrinsics.checkNotNullParameter(preferencesRouter, "router");
                Intrinsics.checkNotNullParameter(productPresenter, "productDelegate");
                Intrinsics.checkNotNullParameter(remindersPresenter, "remindersPresenterDelegate");
                Intrinsics.checkNotNullParameter(backupDiaryPresenter, "backupDelegate");
                Intrinsics.checkNotNullParameter(appUpdateService, "appUpdateService");
                // The constructor takes the backup delegate before the reminders delegate, the
                // reverse of the order in which their slots are read.
                return new SettingsPreferenceListener(preferencesRouter, productPresenter, backupDiaryPresenter, remindersPresenter, appUpdateService);
            }
            default: {
                ModuleHolder moduleHolder = this.appModule;
                // The first slot supplies the CoroutineScope that the reminders delegate receives
                // as its scope.
                CoroutineScope scope = (CoroutineScope) this.viewModelProvider.get();
                PreferencesRouter preferencesRouter = (PreferencesRouter) this.routerProvider.get();
                ContentState contentState = (ContentState) this.storeProvider.get();
                ReminderService reminderService = (ReminderService) this.serviceProvider.get();
                ReminderStore reminderStore = (ReminderStore) this.delegateProvider.get();
                Objects.requireNonNull(moduleHolder);
                Intrinsics.checkNotNullParameter(scope, "scope");
                Intrinsics.checkNotNullParameter(preferencesRouter, "router");
                Intrinsics.checkNotNullParameter(contentState, "curtainChannel");
                Intrinsics.checkNotNullParameter(reminderService, "reminderService");
                Intrinsics.checkNotNullParameter(reminderStore, "reminderStore");
                return new RemindersPresenterDelegate(scope, preferencesRouter, contentState, reminderService, reminderStore);
            }
        }
    }

    /**
     * id is the last argument and stays fixed for the life of the factory.
     */
    public PresenterFactory(ModuleHolder moduleHolder, Provider viewModelProvider, Provider routerProvider, Provider storeProvider, Provider serviceProvider, Provider delegateProvider, int id) {
        this.id = id;
        this.appModule = moduleHolder;
        this.viewModelProvider = viewModelProvider;
        this.routerProvider = routerProvider;
        this.storeProvider = storeProvider;
        this.serviceProvider = serviceProvider;
        this.delegateProvider = delegateProvider;
    }
}
