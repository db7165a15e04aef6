/*
 * Routes preference clicks by key. The handled actions are updating the app, opening the backup or
 * reminder-schedule curtain for the matching presenter delegate, purchasing, and opening the
 * community chat. A purchase click checks the SKU result cached in ProductPresenter's billing
 * store. That result decides between launching the billing flow and storing hideOwned. Every
 * click, matched or not, is reported as handled.
 */
package app.preferences2;

import io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate;
import io.prirerix.feelingsdiary.screen.preferences.presenter.RemindersPresenterDelegate;
import androidx.preference.Preference;

import app.billing.AppUpdateService;
import app.billing2.SkuResult;
import app.notify.PrefKeys;
import app.preferences.OpenChatAction;
import app.preferences.PreferencesRouter;
import app.recipient.NavigationHost;
import app.recipient.Recipient;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener {

    public final PreferencesRouter navigator;
    public final ProductPresenter productPresenter;
    public final BackupDiaryPresenterDelegate backupDelegate;
    public final RemindersPresenterDelegate reminderDelegate;
    public final AppUpdateService updateManager;

    public SettingsPreferenceListener(PreferencesRouter navigator,
                                      ProductPresenter productPresenter,
                                      BackupDiaryPresenterDelegate backupDelegate,
                                      RemindersPresenterDelegate reminderDelegate,
                                      AppUpdateService updateManager) {
        this.navigator = navigator;
        this.productPresenter = productPresenter;
        this.backupDelegate = backupDelegate;
        this.reminderDelegate = reminderDelegate;
        this.updateManager = updateManager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A null preference gives a null key, which matches none of the branches.
        String key = preference == null ? null : preference.getKey();
        if (Intrinsics.areEqual(key, "pref_app_update")) {
            updateManager.updateApp();

        } else if (Intrinsics.areEqual(key, "pref_backup_diary")) {
            NavigationHost host = backupDelegate.navigationHost;
            String recipient = backupDelegate.getRecipientId();
            // Shows the curtain_backup layout for the backup delegate's recipient id; the reminder
            // branch does the same with curtain_reminders.
            host.showCurtain(recipient, R.layout.curtain_backup);

        } else if (Intrinsics.areEqual(key, "pref_purchase")) {
            SkuResult result = productPresenter.productRepository.getSkuResult();

            // SkuInfoResult starts the purchase. NotFound instead stores hideOwned as true and
            // refreshes, the same as setHideOwnedState(true) followed by refresh. Any other result
            // does nothing.
            if (result instanceof SkuResult.SkuInfoResult) {
                productPresenter.purchaseManager.launchPurchaseFlow();
            } else if (result instanceof SkuResult.NotFound) {
                productPresenter.hideOwnedDelegate.setValue(productPresenter, ProductPresenter.propertyDelegates[1], Boolean.TRUE);
                productPresenter.refresh();
            }

        } else if (Intrinsics.areEqual(key, "pref_community_telegram")) {
            navigator.open(OpenChatAction.INSTANCE);

        } else if (Intrinsics.areEqual(key, PrefKeys.reminderSchedule.key)) {
            NavigationHost host = reminderDelegate.navigationHost;
            String recipient = reminderDelegate.getRecipientId();
            host.showCurtain(recipient, R.layout.curtain_reminders);
        }

        // Returns true for every key, unknown ones included, so each click counts as consumed.
        return true;
    }

}
