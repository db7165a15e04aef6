package app.notify;

import java.util.Set;

import app.billing2.Pref;

/** Keys for storing app-related preferences */
public final class PrefKeys {
    public static final PrefKeys instance = null;
    /** Need to start editing of the diary upon opening */
    public static final Pref<Boolean> editOnCreate = Pref.booleanPref("pref_edit_on_create");

    /** Whether the bookmark item should be added */
    public static final Pref<Boolean> addBookmarkItem = Pref.booleanPref("PREF_ADD_BOOKMARK_ITEM");
    /** It's necessary to show date in the title and show edit button */
    public static final Pref<Boolean> titleWithEditButton = Pref.booleanPref("pref_title_with_edit_button");
    /** Default tags have been added */
    public static final Pref<Boolean> defaultTagsAdded = Pref.booleanPref("KEY_DEFAULT_TAGS_WAS_ADDED");
    /** User's selected theme of the app */
    public static final Pref<String> appTheme = Pref.stringPref("pref_app_theme");
    /** User's selected locale */
    public static final Pref<String> appLocale = Pref.stringPref("pref_app_locale");
    /** Should hide "I felt today" button */
    public static final Pref<Boolean> hideFeltToday = Pref.booleanPref("pref_hide_felt_today");
    /** Need to lock app with PIN code */
    public static final Pref<Boolean> pinLock = Pref.booleanPref("pref_pin_lock");
    /**
     * Stored under "pref_biometric_lock". The key strings are what is persisted, so changing one
     * drops the value saved under the old string.
     */
    public static final Pref<Boolean> biometricLock = Pref.booleanPref("pref_biometric_lock");
    /** Need to lock app with PIN code after minimize  */
    public static final Pref<Boolean> lockOnMinimize = Pref.booleanPref("pref_lock_on_minimize");
    /** Hash of the PIN code for locking the application */
    public static final Pref<String> pinCodeHash = Pref.stringPref("pref_pin_code_hash");
    /**
     * Key casing is mixed across this class and must stay as written for the same reason.
     */
    public static final Pref<Boolean> minimizeProduct = Pref.booleanPref("pref_minimize_product");
    /** Whether to hide owned products */
    public static final Pref<Boolean> hideProductOwned = Pref.booleanPref("pref_hide_product_owned");
    /**
     * Stored as a string under its own key, apart from its signature in the next key.
     */
    public static final Pref<String> validPurchase = Pref.stringPref("pref_valid_purchase");
    public static final Pref<String> validPurchaseSignature = Pref.stringPref("pref_valid_purchase_signature");
    public static final Pref<Integer> lastCatalogVersion = Pref.intPref("pref_last_catalog_version");
    /**
     * Kept under upper-case "KEY_" names, as written, like lastTry below.
     */
    public static final Pref<Integer> failCount = Pref.intPref("KEY_FAIL_COUNT");
    /**
     * Built with the LongPref constructor directly, unlike the factory methods used for the other
     * keys. Holds a Long.
     */
    public static final Pref<Long> lastTry = new Pref.LongPref("KEY_LAST_TRY");

    /** Last notification index */
    public static final Pref<Integer> lastNotificationCode = Pref.intPref("PREF_LAST_NOTIFICATION_CODE");

    /** Reminder is set */
    public static final Pref<Boolean> reminder = Pref.booleanPref("pref_reminder");

    /** Reminder schedule */
    public static final Pref<Set<String>> reminderSchedule = Pref.stringSetPref("pref_reminder_schedule");

    /** Red Dot handling */
    public static final Pref<Integer> redDotVersion = Pref.intPref("pref_red_dot_version");
    /**
     * A string set kept beside redDotVersion under its own key.
     */
    public static final Pref<Set<String>> redDotReasons = Pref.stringSetPref("pref_red_dot_reasons");

    /** Tip handling */
    public static final Pref<Boolean> tipOnDiary = Pref.booleanPref("pref_tip_on_diary");
    /**
     * One flag per place a tip can show, each under its own key.
     */
    public static final Pref<Boolean> tipOnEditorAdd = Pref.booleanPref("pref_tip_on_editor_add");
    public static final Pref<Boolean> tipOnEditorComplete = Pref.booleanPref("pref_tip_on_editor_complete");
}
