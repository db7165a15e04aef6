/*
 * Drives the settings screen under Robolectric through the real activity. Each test launches the
 * app with TestApp, opens settings from the main toolbar's menu through openPreferences, and
 * reaches a row by its preference key through row. It then checks what the row shows and what a
 * click on it stores, starts or hides. Work that finishes off the main thread is waited out with
 * TestApp.settle or settleUntil, and the main looper is advanced by hand where the screen acts
 * after a delay. Billing and app-update tests feed store results or a fake update manager through
 * the app component before they look at the rows.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import app.billing.AppUpdateService;
import app.billing2.PurchaseState;
import app.billing2.SkuResult;
import app.component.AppComponentImpl;
import flow.SharedFlowFactoryKt;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.view.preference.SpinnerPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen, opened from the main screen's toolbar as a person opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PreferencesTest {

	@After
	public void close() {
		// Runs after every test, including failed ones, so the app state one test leaves behind is
		// closed before the next test launches.
		TestApp.close();
	}

	private static PreferencesFragment openPreferences(RootActivity activity) {
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_preferences, 0);
		TestApp.settle();
		// The cast fails the test at once if anything other than the settings screen ends up
		// shown.
		return (PreferencesFragment) TestApp.shownScreen(activity);
	}

	/** The row of the preference, scrolled into view. */
	private static View row(PreferencesFragment screen, String key) {
		// The preferences are rows of a RecyclerView, so a row's view exists only while its
		// position is laid out.
		RecyclerView list = screen.getListView();
		int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
		// findViewHolderForAdapterPosition returns null for positions outside the laid-out range,
		// so the list is scrolled to the key's position and settled before the holder is looked
		// up.
		list.scrollToPosition(position);
		TestApp.settle();
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static void assertShown(View view) {
		// isShown is true even for a view that has not been measured yet, so the next check also
		// requires a non-zero size.
		assertTrue(view.isShown());
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
	}

	@Test
	public void redDotOfNewSettingsGoneAfterSettingsOpened() throws Exception {
		// Every test here calls tipsShown before launching the activity.
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		MainFragment main = (MainFragment) TestApp.shownScreen(activity);
		// The red-dot reasons are read and written off the main thread.
		TestApp.settleUntil(() -> main.menuPreferencesIcon.alert);
		assertTrue(main.menuPreferencesIcon.alert);
		// Opening settings and pressing back is what must clear the reason. The alert is checked
		// both on the icon and in the stored string set, which starts empty when the key is
		// missing.
		openPreferences(activity);
		activity.onBackPressed();
		TestApp.settleUntil(() -> !main.menuPreferencesIcon.alert);
		assertFalse(main.menuPreferencesIcon.alert);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
			.getStringSet("pref_red_dot_reasons", Collections.emptySet()).contains("red_dot_new_preferences"));
	}

	/** The rows whose jobs other parts do are on the screen. */
	@Test
	public void lockBackupAndReminderRowsShow() {
		TestApp.tipsShown();
		PreferencesFragment screen = openPreferences(TestApp.launch());
		// One shared check covers five rows. A key missing from the screen makes
		// getPreferenceAdapterPosition give no usable position, and the lookup in row then fails.
		for (String key : new String[] {"pref_pin_lock", "pref_biometric_lock", "pref_reminder", "pref_reminder_schedule", "pref_backup_diary"}) {
			assertShown(row(screen, key));
		}
	}

	@Test
	public void themeAndLanguageChosenOnScreenAreAppliedAfterRecreation() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		// Scrolls the theme row into view first, so the spinner rows are bound before their
		// spinners are used through acSpinner.
		row(screen, "pref_app_theme");
		((SpinnerPreference) screen.findPreference("pref_app_theme")).acSpinner.setSelection(2);
		((SpinnerPreference) screen.findPreference("pref_app_locale")).acSpinner.setSelection(1);
		// Spinner position 2 of the theme row is expected to store "dark", and position 1 of the
		// language row to store "ru", as the asserts below check.
		TestApp.settle();
		// The screen recreates the activity a moment after the choice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		TestApp.settle();
		// The activity is recreated, so the old reference is stale. The current one is read from
		// the app store's activityRef, and the identity check proves recreation happened.
		RootActivity recreated = (RootActivity) TestApp.component().getAppStore().activityRef.get();
		assertTrue(recreated != activity);
		assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_app_theme", null));
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		// Checks both the global night mode from AppCompatDelegate and the uiMode the recreated
		// activity actually received, masked to its night bits.
		assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
		assertEquals("ru", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
		// After recreation the settings screen, not the main screen, must be the one shown.
		PreferencesFragment shown = (PreferencesFragment) TestApp.shownScreen(recreated);
		assertShown(shown.getListView());
		TestApp.writeScreenshot(recreated.getWindow().getDecorView(), "preferences-dark.png");
		// The main screen speaks Russian, and English chosen on the recreated screen brings English back.
		recreated.onBackPressed();
		TestApp.settle();
		// Back on the main screen, the first bottom-navigation tab carries the Russian title, so
		// the new locale reached resources outside settings too.
		assertEquals("Чувства", firstTabTitle(recreated));
		TestApp.writeScreenshot(recreated.getWindow().getDecorView(), "main-screen-ru.png");
		((SpinnerPreference) openPreferences(recreated).findPreference("pref_app_locale")).acSpinner.setSelection(0);
		// Choosing position 0, English, recreates the activity once more after the same delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		TestApp.settle();
		// The activity is read from activityRef again, because the choice of English replaced it
		// once more.
		assertEquals("Feelings", firstTabTitle((RootActivity) TestApp.component().getAppStore().activityRef.get()));
	}

	private static String firstTabTitle(RootActivity activity) {
		// Reads the title of the first bottom-navigation item, which the language tests use to see
		// which locale the resources came from.
		return ((BottomNavigationView) activity.findViewById(R.id.main_bnv)).getMenu().getItem(0).getTitle().toString();
	}

	/** Rows scrolled away and back keep their own choices: the theme row is not handed the language's spinner. */
	@Test
	public void spinnerRowsKeepTheirEntriesAfterScrolling() {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		RecyclerView list = screen.getListView();
		// Scrolling through every position makes the list bind, and later recycle, each row's view
		// holder, so a spinner left from one row could be rebound to another.
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			TestApp.settle();
		}
		// Fetched again after the full scroll, so these are the holders bound most recently.
		View theme = row(screen, "pref_app_theme");
		View language = row(screen, "pref_app_locale");
		// Both rows are expected to show their defaults: the system theme and English.
		assertEquals(activity.getString(R.string.theme_system), ((Spinner) theme.findViewById(R.id.widget_spinner)).getSelectedItem());
		assertEquals("English", ((Spinner) language.findViewById(R.id.widget_spinner)).getSelectedItem());
	}

	/** The switch is stored, and today's notes, which the catalog page's "felt today" sheet lists, are withdrawn (null), with the sheet, while it is on. */
	@Test
	public void hideFeltTodayStoredAndTodaysNotesHidden() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		// A click on the switch row toggles it. The value is read back from the default shared
		// preferences, where it defaults to false.
		row(screen, "pref_hide_felt_today").performClick();
		TestApp.settle();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_hide_felt_today", false));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "preferences-hide-felt-today.png");
		// The today list is withdrawn by emitting null. It changes off the main thread, so the
		// test waits for the latest value before asserting.
		TestApp.settleUntil(() -> SharedFlowFactoryKt.latestValue(TestApp.component().getDiaryFlows().todayItems) == null);
		assertNull(SharedFlowFactoryKt.latestValue(TestApp.component().getDiaryFlows().todayItems));
		// The catalog page has no "felt today" sheet while the switch is on, and gets it back when it is off.
		activity.onBackPressed();
		TestApp.settle();
		// With the switch on, the catalog page is built without the sheet's view, so findViewById
		// returns null instead of a hidden view.
		assertNull(activity.findViewById(R.id.catalog_fl_today));
		screen = openPreferences(activity);
		// A second click turns the switch off. The today flow then emits a list again, empty here
		// because no notes were written.
		row(screen, "pref_hide_felt_today").performClick();
		TestApp.settleUntil(() -> SharedFlowFactoryKt.latestValue(TestApp.component().getDiaryFlows().todayItems) != null);
		assertTrue(SharedFlowFactoryKt.latestValue(TestApp.component().getDiaryFlows().todayItems).isEmpty());
		activity.onBackPressed();
		// The sheet comes back only after the flow changes, so the test waits for the view to
		// exist before asserting that it is shown.
		TestApp.settleUntil(() -> activity.findViewById(R.id.catalog_fl_today) != null);
		assertTrue(activity.findViewById(R.id.catalog_fl_today).isShown());
	}

	@Test
	public void communityRowOpensLinkInBrowser() throws Exception {
		TestApp.tipsShown();
		// A browser that opens the link, whose icon the row shows.
		ResolveInfo browser = new ResolveInfo();
		// The resolve info is registered for the exact view intent of the community link, so the
		// package manager answers that intent with this browser.
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addResolveInfoForIntent(
			new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/exampleInviteLink")), browser);
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		Preference community = screen.findPreference("pref_community_telegram");
		// The community row is not visible at first and is shown once the link check completes, so
		// the test waits for its visibility.
		TestApp.settleUntil(community::isVisible);
		View row = row(screen, "pref_community_telegram");
		assertShown(row);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "preferences-community.png");
		row.performClick();
		TestApp.settle();
		// The click starts an activity, which Robolectric records instead of opening. The intent's
		// action and host are checked.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("t.me", started.getData().getHost());
	}

	@Test
	public void purchaseRowWithoutStoreShowsOfferCannotBeLoaded() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		// With no store connected, the billing store's result is expected to be an error. Its
		// message becomes the purchase row's title.
		SkuResult result = TestApp.component().getBillingStore().invoke();
		assertTrue(result instanceof SkuResult.Error);
		View row = row(screen, "pref_purchase");
		assertShown(row);
		assertEquals(((SkuResult.Error) result).message, ((TextView) row.findViewById(android.R.id.title)).getText().toString());
		// With an error there is nothing to buy, so the row's button stays hidden, the product
		// card stays hidden and nothing counts as purchased.
		assertFalse(row.findViewById(R.id.widgetButton).isShown());
		assertFalse(screen.findPreference("pref_product").isVisible());
		assertFalse(TestApp.component().getBillingService().isPurchased());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "preferences-purchase.png");
	}

	/** An offer from the store (test code only) shows on the product card; buy asks for the purchase flow, which no store completes. */
	@Test
	public void offerShowsOnProductCardAndBuyLeavesItUnpaid() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		// The offer is built from a JSON object with product id, type, title, name, description
		// and price. The card shows the title "Catalog" and a price of "$1".
		TestApp.component().getBillingStore().setSkuResult(new SkuResult.SkuInfoResult(new SkuDetails(
			"{\"productId\":\"catalog_customization\",\"type\":\"inapp\",\"title\":\"Catalog\",\"name\":\"Catalog\",\"description\":\"Edit\",\"price\":\"$1\"}")));
		TestApp.settle();
		// Once an offer exists the purchase row gives way to the product card.
		assertFalse(screen.findPreference("pref_purchase").isVisible());
		View card = row(screen, "pref_product");
		assertEquals("Catalog", ((TextView) card.findViewById(R.id.product_tv_title)).getText().toString());
		TextView buy = card.findViewById(R.id.product_btn_buy);
		assertShown(buy);
		// The buy button reads the buy string, a space and the offer's price, here "Buy $1" in
		// English.
		assertEquals(activity.getString(R.string.buy) + " $1", buy.getText().toString());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "preferences-offer.png");
		buy.performClick();
		TestApp.settle();
		// Only the purchase flow is asked for. No store completes it, so purchase state stays
		// unpaid.
		assertFalse(TestApp.component().getBillingService().isPurchased());
	}

	@Test
	public void ownedCardGotItHidesIt() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		PreferencesFragment screen = openPreferences(activity);
		// NotFound is the result under which the row reports the customization as already bought
		// and offers a got-it button.
		TestApp.component().getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		TestApp.settle();
		View row = row(screen, "pref_purchase");
		assertEquals(activity.getString(R.string.customization_was_bought), ((TextView) row.findViewById(android.R.id.title)).getText().toString());
		TextView gotIt = row.findViewById(R.id.widgetButton);
		assertShown(gotIt);
		assertEquals(activity.getString(R.string.got_it), gotIt.getText().toString());
		gotIt.performClick();
		TestApp.settle();
		// Acknowledging with got it hides the purchase row as well as the product card.
		assertFalse(screen.findPreference("pref_purchase").isVisible());
		assertFalse(screen.findPreference("pref_product").isVisible());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "preferences-owned-hidden.png");
	}

	/** The app's update service asks the library's fake manager instead of Play, once the real check has failed here. */
	private static FakeAppUpdateManager fakeUpdateManager() throws Exception {
		AppUpdateService service = TestApp.component().getAppUpdateService();
		// Waits until the update store reaches Pending before swapping the manager.
		TestApp.settleUntil(() -> ((AppComponentImpl) TestApp.component()).getAppUpdateStore().state.getValue() instanceof PurchaseState.Pending);
		FakeAppUpdateManager fake = new FakeAppUpdateManager(ApplicationProvider.getApplicationContext());
		// The service keeps its manager in a private field, so reflection replaces it in place.
		// The service goes on calling the fake from then on.
		Field manager = AppUpdateService.class.getDeclaredField("appUpdateManager");
		manager.setAccessible(true);
		manager.set(service, fake);
		// The service is registered as the fake's listener, so install-state changes the fake
		// produces, such as the download finishing, reach the service.
		fake.registerListener(service);
		return fake;
	}

	/** Without an update the row is hidden; an update offered later shows on it, and its button starts the update flow. */
	@Test
	public void offeredUpdateShowsOnRowAndItsButtonStartsUpdateFlow() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		FakeAppUpdateManager fake = fakeUpdateManager();
		PreferencesFragment screen = openPreferences(activity);
		// First the fake reports no update, and the row stays hidden after a check.
		fake.setUpdateNotAvailable();
		TestApp.component().getAppUpdateService().checkForUpdate();
		TestApp.settle();
		assertFalse(screen.findPreference("pref_app_update").isVisible());
		// Version code 2 offered as a flexible update. A second check lets the row show it.
		fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
		TestApp.component().getAppUpdateService().checkForUpdate();
		TestApp.settle();
		View row = row(screen, "pref_app_update");
		assertEquals(activity.getString(R.string.update_available), ((TextView) row.findViewById(android.R.id.summary)).getText().toString());
		TextView button = row.findViewById(R.id.widgetButton);
		assertShown(button);
		assertEquals(activity.getString(R.string.get_update), button.getText().toString());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "preferences-update.png");
		button.performClick();
		// The button only asks the manager to start the flow. The fake records this as its
		// confirmation dialog being visible, so the test waits for that flag.
		TestApp.settleUntil(fake::isConfirmationDialogVisible);
		assertTrue(fake.isConfirmationDialogVisible());
	}

	/** The update intent starts the flow; the downloaded update is notified, and the notification's intent installs it. */
	@Test
	public void downloadedUpdateNotifiesAndItsIntentInstalls() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		FakeAppUpdateManager fake = fakeUpdateManager();
		fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
		TestApp.component().getAppUpdateService().checkForUpdate();
		// The update flow is started through the activity's intent handling, not through a
		// settings row.
		activity.handleIntent(new Intent("ACTION_UPDATE"));
		TestApp.settleUntil(fake::isConfirmationDialogVisible);
		// The fake then steps through acceptance, download start and download completion. The
		// completed download is what makes the service post its notification.
		fake.userAcceptsUpdate();
		fake.downloadStarts();
		fake.downloadCompletes();
		TestApp.settle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification is expected, and its content intent carries the install action.
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		// The content intent is a PendingIntent. Robolectric's shadow returns the intent saved
		// inside it, so the test can hand that intent to the activity.
		Intent intent = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals("ACTION_INSTALL_UPDATE", intent.getAction());
		// The tap on the notification brings its intent to the activity.
		activity.handleIntent(intent);
		// The install request shows up in the fake as its install splash screen.
		TestApp.settleUntil(fake::isInstallSplashScreenVisible);
		assertTrue(fake.isInstallSplashScreenVisible());
	}
}
