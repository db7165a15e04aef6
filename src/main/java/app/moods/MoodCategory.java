/*
 * Defines a fixed catalogue of mood entries, each carrying an integer code, an Android color
 * resource id and an Android string resource id, laid out in blocks of one hundred codes per mood
 * family. Most families have a head entry at the block base (Calm at 1100), numbered subentries
 * from base+1 upward, and a closing _category_name entry at base+99 that points to a separate
 * category_name string. fromCode turns a number back into a constant: it delegates to the shared
 * Companion lookup, which scans values() in declaration order. allValues returns a separately
 * written array, so it and the enum body have to be kept in step by hand.
 */
package app.moods;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.prirerix.feelingsdiary.R;

/**
 * Constant order matters: fromCode returns the first constant whose code matches, and allValues
 * repeats this order in its own hand-written list.
 */
public enum MoodCategory {

    /**
     * Ecstasy block 1000–1099 has head 1000, subentries 1001–1004 and name entry 1099. It shares
     * catalog_yellow with Calm, so colorRes alone cannot tell two families apart.
     */
    Ecstasy (1000,R.color.catalog_yellow, R.string.category_ecstasy),
    Ecstasy_0 (1001,R.color.catalog_yellow, R.string.subcategory_ecstasy_0),
    Ecstasy_1 (1002,R.color.catalog_yellow, R.string.subcategory_ecstasy_1),
    Ecstasy_2 (1003,R.color.catalog_yellow, R.string.subcategory_ecstasy_2),
    Ecstasy_3 (1004,R.color.catalog_yellow, R.string.subcategory_ecstasy_3),
    /**
     * allValues refers to this constant by this exact spelling, so a rename has to be made in both
     * places.
     */
    Ectasy_category_name (1099,R.color.catalog_yellow, R.string.category_name_ecstasy),

    /**
     * Calm block has head 1100, subentries 1101–1105 and name entry 1199. A new Calm subentry
     * would take 1106, leaving the 1199 name code where it is.
     */
    Calm (1100, R.color.catalog_yellow, R.string.category_calm),
    Calm_0 (1101,R.color.catalog_yellow, R.string.subcategory_calm_0),
    Calm_1 (1102,R.color.catalog_yellow, R.string.subcategory_calm_1),
    Calm_2 (1103,R.color.catalog_yellow, R.string.subcategory_calm_2),
    Calm_3 (1104,R.color.catalog_yellow, R.string.subcategory_calm_3),
    Calm_4 (1105,R.color.catalog_yellow, R.string.subcategory_calm_4),
    Calm_category_name (1199, R.color.catalog_yellow, R.string.category_name_calm),


    /**
     * Admiration block has head 1200, subentries 1201–1204 and name entry 1299. It uses
     * catalog_pink, the same color as Obsession.
     */
    Admiration(1200,R.color.catalog_pink, R.string.category_admiration),
    Admiration_0 (1201,R.color.catalog_pink, R.string.subcategory_admiration_0),
    Admiration_1 (1202,R.color.catalog_pink, R.string.subcategory_admiration_1),
    Admiration_2 (1203,R.color.catalog_pink, R.string.subcategory_admiration_2),
    Admiration_3 (1204,R.color.catalog_pink, R.string.subcategory_admiration_3),
    Admiration_category_name (1299, R.color.catalog_pink, R.string.category_name_admiration),

    /**
     * Love has ten subentries, and their code is base + index + 1, so Love_9 is 1300 + 9 + 1 =
     * 1310. It shares catalog_sky with Convinced.
     */
    Love (1300,R.color.catalog_sky, R.string.category_love),
    Love_0 (1301,R.color.catalog_sky, R.string.subcategory_love_0),
    Love_1 (1302,R.color.catalog_sky, R.string.subcategory_love_1),
    Love_2 (1303,R.color.catalog_sky, R.string.subcategory_love_2),
    Love_3 (1304,R.color.catalog_sky, R.string.subcategory_love_3),
    Love_4 (1305,R.color.catalog_sky, R.string.subcategory_love_4),
    Love_5 (1306,R.color.catalog_sky, R.string.subcategory_love_5),
    Love_6 (1307,R.color.catalog_sky, R.string.subcategory_love_6),
    Love_7 (1308,R.color.catalog_sky, R.string.subcategory_love_7),
    Love_8 (1309,R.color.catalog_sky, R.string.subcategory_love_8),
    Love_9 (1310,R.color.catalog_sky, R.string.subcategory_love_9),
    Love_category_name (1399, R.color.catalog_sky, R.string.category_name_love),

    /**
     * Ardor block has head 1400, subentries 1401–1406 and name entry 1499. Its catalog_orange
     * color is also used by Hesitation.
     */
    Ardor(1400,R.color.catalog_orange, R.string.category_ardor),
    Ardor_0 (1401,R.color.catalog_orange, R.string.subcategory_ardor_0),
    Ardor_1 (1402,R.color.catalog_orange, R.string.subcategory_ardor_1),
    Ardor_2 (1403,R.color.catalog_orange, R.string.subcategory_ardor_2),
    Ardor_3 (1404,R.color.catalog_orange, R.string.subcategory_ardor_3),
    Ardor_4 (1405,R.color.catalog_orange, R.string.subcategory_ardor_4),
    Ardor_5 (1406,R.color.catalog_orange, R.string.subcategory_ardor_5),
    Ardor_category_name (1499, R.color.catalog_orange, R.string.category_name_ardor),

    /**
     * Horror block has head 1500, subentries 1501–1504 and name entry 1599. It shares
     * catalog_lilac with Shame.
     */
    Horror(1500,R.color.catalog_lilac, R.string.category_horror),
    Horror_0 (1501,R.color.catalog_lilac, R.string.subcategory_horror_0),
    Horror_1 (1502,R.color.catalog_lilac, R.string.subcategory_horror_1),
    Horror_2 (1503,R.color.catalog_lilac, R.string.subcategory_horror_2),
    Horror_3 (1504,R.color.catalog_lilac, R.string.subcategory_horror_3),
    Horror_category_name (1599, R.color.catalog_lilac, R.string.category_name_horror),

    /**
     * Sorrow block has head 1600, ten subentries 1601–1610 and name entry 1699. It is colored
     * catalog_brown like Disgust.
     */
    Sorrow (1600,R.color.catalog_brown, R.string.category_sorrow),
    Sorrow_0 (1601,R.color.catalog_brown, R.string.subcategory_sorrow_0),
    Sorrow_1 (1602,R.color.catalog_brown, R.string.subcategory_sorrow_1),
    Sorrow_2 (1603,R.color.catalog_brown, R.string.subcategory_sorrow_2),
    Sorrow_3 (1604,R.color.catalog_brown, R.string.subcategory_sorrow_3),
    Sorrow_4 (1605,R.color.catalog_brown, R.string.subcategory_sorrow_4),
    Sorrow_5 (1606,R.color.catalog_brown, R.string.subcategory_sorrow_5),
    Sorrow_6 (1607,R.color.catalog_brown, R.string.subcategory_sorrow_6),
    Sorrow_7 (1608,R.color.catalog_brown, R.string.subcategory_sorrow_7),
    Sorrow_8 (1609,R.color.catalog_brown, R.string.subcategory_sorrow_8),
    Sorrow_9 (1610,R.color.catalog_brown, R.string.subcategory_sorrow_9),
    Sorrow_category_name (1699, R.color.catalog_brown, R.string.category_name_sorrow),

    /**
     * Apathy block has head 1700, subentries 1701–1706 and name entry 1799. It shares
     * catalog_grey_blue with Discomfort.
     */
    Apathy (1700,R.color.catalog_grey_blue, R.string.category_apathy),
    Apathy_0 (1701,R.color.catalog_grey_blue, R.string.subcategory_apathy_0),
    Apathy_1 (1702,R.color.catalog_grey_blue, R.string.subcategory_apathy_1),
    Apathy_2 (1703,R.color.catalog_grey_blue, R.string.subcategory_apathy_2),
    Apathy_3 (1704,R.color.catalog_grey_blue, R.string.subcategory_apathy_3),
    Apathy_4 (1705,R.color.catalog_grey_blue, R.string.subcategory_apathy_4),
    Apathy_5 (1706,R.color.catalog_grey_blue, R.string.subcategory_apathy_5),
    Apathy_category_name (1799, R.color.catalog_grey_blue, R.string.category_name_apathy),

    /**
     * Disgust block has head 1800, subentries 1801–1807 and name entry 1899.
     */
    Disgust (1800,R.color.catalog_brown, R.string.category_disgust),
    Disgust_0 (1801,R.color.catalog_brown, R.string.subcategory_disgust_0),
    Disgust_1 (1802,R.color.catalog_brown, R.string.subcategory_disgust_1),
    Disgust_2 (1803,R.color.catalog_brown, R.string.subcategory_disgust_2),
    Disgust_3 (1804,R.color.catalog_brown, R.string.subcategory_disgust_3),
    Disgust_4 (1805,R.color.catalog_brown, R.string.subcategory_disgust_4),
    Disgust_5 (1806,R.color.catalog_brown, R.string.subcategory_disgust_5),
    Disgust_6 (1807,R.color.catalog_brown, R.string.subcategory_disgust_6),
    Disgust_category_name (1899, R.color.catalog_brown, R.string.category_name_disgust),

    /**
     * Rage block has head 1900, subentries 1901–1906 and name entry 1999. It uses catalog_red, the
     * same color as Vengeance.
     */
    Rage (1900,R.color.catalog_red, R.string.category_rage),
    Rage_0 (1901,R.color.catalog_red, R.string.subcategory_rage_0),
    Rage_1 (1902,R.color.catalog_red, R.string.subcategory_rage_1),
    Rage_2 (1903,R.color.catalog_red, R.string.subcategory_rage_2),
    Rage_3 (1904,R.color.catalog_red, R.string.subcategory_rage_3),
    Rage_4 (1905,R.color.catalog_red, R.string.subcategory_rage_4),
    Rage_5 (1906,R.color.catalog_red, R.string.subcategory_rage_5),
    Rage_category_name (1999, R.color.catalog_red, R.string.category_name_rage),

    /**
     * Shame block has head 2000, subentries 2001–2004 and name entry 2099.
     */
    Shame (2000,R.color.catalog_lilac, R.string.category_shame),
    Shame_0 (2001,R.color.catalog_lilac, R.string.subcategory_shame_0),
    Shame_1 (2002,R.color.catalog_lilac, R.string.subcategory_shame_1),
    Shame_2 (2003,R.color.catalog_lilac, R.string.subcategory_shame_2),
    Shame_3 (2004,R.color.catalog_lilac, R.string.subcategory_shame_3),
    Shame_category_name (2099, R.color.catalog_lilac, R.string.category_name_shame),

    /**
     * Exhaustion uses catalog_blue, the same color as Comfort, and its name entry sits at 2199.
     */
    Exhaustion (2100,R.color.catalog_blue, R.string.category_exhaustion),
    Exhaustion_0 (2101,R.color.catalog_blue, R.string.subcategory_exhaustion_0),
    Exhaustion_1 (2102,R.color.catalog_blue, R.string.subcategory_exhaustion_1),
    Exhaustion_2 (2103,R.color.catalog_blue, R.string.subcategory_exhaustion_2),
    Exhaustion_3 (2104,R.color.catalog_blue, R.string.subcategory_exhaustion_3),
    Exhaustion_4 (2105,R.color.catalog_blue, R.string.subcategory_exhaustion_4),
    Exhaustion_5 (2106,R.color.catalog_blue, R.string.subcategory_exhaustion_5),
    Exhaustion_6 (1707,R.color.catalog_blue, R.string.subcategory_apathy_6),
    Exhaustion_category_name (2199, R.color.catalog_blue, R.string.category_name_exhaustion),

    /**
     * Guilt block has head 2200, subentries 2201–2207 and name entry 2299. It shares
     * catalog_green_light with Wonderful.
     */
    Guilt (2200,R.color.catalog_green_light, R.string.category_guilt),
    Guilt_0 (2201,R.color.catalog_green_light, R.string.subcategory_guilt_0),
    Guilt_1 (2202,R.color.catalog_green_light, R.string.subcategory_guilt_1),
    Guilt_2 (2203,R.color.catalog_green_light, R.string.subcategory_guilt_2),
    Guilt_3 (2204,R.color.catalog_green_light, R.string.subcategory_guilt_3),
    Guilt_4 (2205,R.color.catalog_green_light, R.string.subcategory_guilt_4),
    Guilt_5 (2206,R.color.catalog_green_light, R.string.subcategory_guilt_5),
    Guilt_6 (2207,R.color.catalog_green_light, R.string.subcategory_guilt_6),
    Guilt_category_name (2299, R.color.catalog_green_light, R.string.category_name_guilt),

    /**
     * Obsession block has head 2300, subentries 2301–2305 and name entry 2399.
     */
    Obsession (2300,R.color.catalog_pink, R.string.category_obsession),
    Obsession_0 (2301,R.color.catalog_pink, R.string.subcategory_obsession_0),
    Obsession_1 (2302,R.color.catalog_pink, R.string.subcategory_obsession_1),
    Obsession_2 (2303,R.color.catalog_pink, R.string.subcategory_obsession_2),
    Obsession_3 (2304,R.color.catalog_pink, R.string.subcategory_obsession_3),
    Obsession_4 (2305,R.color.catalog_pink, R.string.subcategory_obsession_4),
    Obsession_category_name (2399, R.color.catalog_pink, R.string.category_name_obsession),

    /**
     * Alertness block has head 2400, subentries 2401–2405 and name entry 2499. Its catalog_violet
     * color is also used by Physical_state.
     */
    Alertness (2400,R.color.catalog_violet, R.string.category_alertness),
    Alertness_0 (2401,R.color.catalog_violet, R.string.subcategory_alertness_0),
    Alertness_1 (2402,R.color.catalog_violet, R.string.subcategory_alertness_1),
    Alertness_2 (2403,R.color.catalog_violet, R.string.subcategory_alertness_2),
    Alertness_3 (2404,R.color.catalog_violet, R.string.subcategory_alertness_3),
    Alertness_4 (2405,R.color.catalog_violet, R.string.subcategory_alertness_4),
    Alertness_category_name (2499, R.color.catalog_violet, R.string.category_name_alertness),

    /**
     * Comfort block has head 2500, ten subentries 2501–2510 and name entry 2599.
     */
    Comfort (2500,R.color.catalog_blue, R.string.category_comfort),
    Comfort_0 (2501,R.color.catalog_blue, R.string.subcategory_comfort_0),
    Comfort_1 (2502,R.color.catalog_blue, R.string.subcategory_comfort_1),
    Comfort_2 (2503,R.color.catalog_blue, R.string.subcategory_comfort_2),
    Comfort_3 (2504,R.color.catalog_blue, R.string.subcategory_comfort_3),
    Comfort_4 (2505,R.color.catalog_blue, R.string.subcategory_comfort_4),
    Comfort_5 (2506,R.color.catalog_blue, R.string.subcategory_comfort_5),
    Comfort_6 (2507,R.color.catalog_blue, R.string.subcategory_comfort_6),
    Comfort_7 (2508,R.color.catalog_blue, R.string.subcategory_comfort_7),
    Comfort_8 (2509,R.color.catalog_blue, R.string.subcategory_comfort_8),
    Comfort_9 (2510,R.color.catalog_blue, R.string.subcategory_comfort_9),
    Comfort_category_name (2599, R.color.catalog_blue, R.string.category_name_comfort),

    /**
     * Convinced block has head 2600, subentries 2601–2604 and name entry 2699.
     */
    Convinced (2600,R.color.catalog_sky, R.string.category_convinced),
    Convinced_0 (2601,R.color.catalog_sky, R.string.subcategory_convinced_0),
    Convinced_1 (2602,R.color.catalog_sky, R.string.subcategory_convinced_1),
    Convinced_2 (2603,R.color.catalog_sky, R.string.subcategory_convinced_2),
    Convinced_3 (2604,R.color.catalog_sky, R.string.subcategory_convinced_3),
    Convinced_category_name (2699, R.color.catalog_sky, R.string.category_name_convinced),

    /**
     * In this block the head entry carries 27000 and Fears holds the block base 2700. A lookup of
     * 2700 therefore yields Fears, and only 27000 yields Fears_Category.
     */
    Fears_Category (27000,R.color.catalog_grey_dark, R.string.category_fears),
    Fears (2700,R.color.catalog_grey_dark, R.string.subcategory_fears),
    Fears_0 (2701,R.color.catalog_grey_dark, R.string.subcategory_fears_0),
    Fears_1 (2702,R.color.catalog_grey_dark, R.string.subcategory_fears_1),
    Fears_2 (2703,R.color.catalog_grey_dark, R.string.subcategory_fears_2),
    Fears_3 (2704,R.color.catalog_grey_dark, R.string.subcategory_fears_3),
    Fears_4 (2705,R.color.catalog_grey_dark, R.string.subcategory_fears_4),
    Fears_5 (2706,R.color.catalog_grey_dark, R.string.subcategory_fears_5),
    Fears_6 (2707,R.color.catalog_grey_dark, R.string.subcategory_fears_6),
    Fears_7 (2708,R.color.catalog_grey_dark, R.string.subcategory_fears_7),
    Fears_8 (2709,R.color.catalog_grey_dark, R.string.subcategory_fears_8),
    Fears_9 (2710,R.color.catalog_grey_dark, R.string.subcategory_fears_9),

    /**
     * Hesitation has eleven subentries, so the last index takes two digits: Hesitation_10 is 2800
     * + 10 + 1 = 2811. The name entry stays at 2899.
     */
    Hesitation (2800,R.color.catalog_orange, R.string.category_hesitation),
    Hesitation_0 (2801,R.color.catalog_orange, R.string.subcategory_hesitation_0),
    Hesitation_1 (2802,R.color.catalog_orange, R.string.subcategory_hesitation_1),
    Hesitation_2 (2803,R.color.catalog_orange, R.string.subcategory_hesitation_2),
    Hesitation_3 (2804,R.color.catalog_orange, R.string.subcategory_hesitation_3),
    Hesitation_4 (2805,R.color.catalog_orange, R.string.subcategory_hesitation_4),
    Hesitation_5 (2806,R.color.catalog_orange, R.string.subcategory_hesitation_5),
    Hesitation_6 (2807,R.color.catalog_orange, R.string.subcategory_hesitation_6),
    Hesitation_7 (2808,R.color.catalog_orange, R.string.subcategory_hesitation_7),
    Hesitation_8 (2809,R.color.catalog_orange, R.string.subcategory_hesitation_8),
    Hesitation_9 (2810,R.color.catalog_orange, R.string.subcategory_hesitation_9),
    Hesitation_10 (2811,R.color.catalog_orange, R.string.subcategory_hesitation_10),
    Hesitation_category_name (2899, R.color.catalog_orange, R.string.category_name_hesitation),

    /**
     * Amazement block has head 2900, subentries 2901–2903 and name entry 2999. It shares
     * catalog_green with Looser.
     */
    Amazement (2900, R.color.catalog_green, R.string.category_amazement),
    Amazement_0 (2901, R.color.catalog_green, R.string.subcategory_amazement_0),
    Amazement_1 (2902, R.color.catalog_green, R.string.subcategory_amazement_1),
    Amazement_2 (2903, R.color.catalog_green, R.string.subcategory_amazement_2),
    Amazement_category_name (2999, R.color.catalog_green, R.string.category_name_amazement),

    /**
     * Vengeance block has head 3000, subentries 3001–3005 and name entry 3099.
     */
    Vengeance (3000,R.color.catalog_red, R.string.category_vengeance),
    Vengeance_0 (3001,R.color.catalog_red, R.string.subcategory_vengeance_0),
    Vengeance_1 (3002,R.color.catalog_red, R.string.subcategory_vengeance_1),
    Vengeance_2 (3003,R.color.catalog_red, R.string.subcategory_vengeance_2),
    Vengeance_3 (3004,R.color.catalog_red, R.string.subcategory_vengeance_3),
    Vengeance_4 (3005,R.color.catalog_red, R.string.subcategory_vengeance_4),
    Vengeance_category_name (3099, R.color.catalog_red, R.string.category_name_vengeance),

    /**
     * War block has head 3100, subentries 3101–3105 and name entry 3199. It uses catalog_vinous,
     * the same color as Jealousy.
     */
    War (3100,R.color.catalog_vinous, R.string.category_war),
    War_0 (3101,R.color.catalog_vinous, R.string.subcategory_war_0),
    War_1 (3102,R.color.catalog_vinous, R.string.subcategory_war_1),
    War_2 (3103,R.color.catalog_vinous, R.string.subcategory_war_2),
    War_3 (3104,R.color.catalog_vinous, R.string.subcategory_war_3),
    War_4 (3105,R.color.catalog_vinous, R.string.subcategory_war_4),
    War_category_name (3199, R.color.catalog_vinous, R.string.category_name_war),

    /**
     * Discomfort block has head 3200, subentries 3201–3206 and name entry 3299.
     */
    Discomfort (3200,R.color.catalog_grey_blue, R.string.category_discomfort),
    Discomfort_0 (3201,R.color.catalog_grey_blue, R.string.subcategory_discomfort_0),
    Discomfort_1 (3202,R.color.catalog_grey_blue, R.string.subcategory_discomfort_1),
    Discomfort_2 (3203,R.color.catalog_grey_blue, R.string.subcategory_discomfort_2),
    Discomfort_3 (3204,R.color.catalog_grey_blue, R.string.subcategory_discomfort_3),
    Discomfort_4 (3205,R.color.catalog_grey_blue, R.string.subcategory_discomfort_4),
    Discomfort_5 (3206,R.color.catalog_grey_blue, R.string.subcategory_discomfort_5),
    Discomfort_category_name (3299, R.color.catalog_grey_blue, R.string.category_name_discomfort),

    /**
     * Wonderful block has head 3300, ten subentries 3301–3310 and name entry 3399.
     */
    Wonderful (3300,R.color.catalog_green_light, R.string.category_wonderful),
    Wonderful_0 (3301,R.color.catalog_green_light, R.string.subcategory_wonderful_0),
    Wonderful_1 (3302,R.color.catalog_green_light, R.string.subcategory_wonderful_1),
    Wonderful_2 (3303,R.color.catalog_green_light, R.string.subcategory_wonderful_2),
    Wonderful_3 (3304,R.color.catalog_green_light, R.string.subcategory_wonderful_3),
    Wonderful_4 (3305,R.color.catalog_green_light, R.string.subcategory_wonderful_4),
    Wonderful_5 (3306,R.color.catalog_green_light, R.string.subcategory_wonderful_5),
    Wonderful_6 (3307,R.color.catalog_green_light, R.string.subcategory_wonderful_6),
    Wonderful_7 (3308,R.color.catalog_green_light, R.string.subcategory_wonderful_7),
    Wonderful_8 (3309,R.color.catalog_green_light, R.string.subcategory_wonderful_8),
    Wonderful_9 (3310,R.color.catalog_green_light, R.string.subcategory_wonderful_9),
    Wonderful_category_name (3399, R.color.catalog_green_light, R.string.category_name_wonderful),

    /**
     * Jealousy block has head 3400, subentries 3401–3404 and name entry 3499.
     */
    Jealousy (3400,R.color.catalog_vinous, R.string.category_jealousy),
    Jealousy_0 (3401,R.color.catalog_vinous, R.string.subcategory_jealousy_0),
    Jealousy_1 (3402,R.color.catalog_vinous, R.string.subcategory_jealousy_1),
    Jealousy_2 (3403,R.color.catalog_vinous, R.string.subcategory_jealousy_2),
    Jealousy_3 (3404,R.color.catalog_vinous, R.string.subcategory_jealousy_3),
    Jealousy_category_name (3499, R.color.catalog_vinous, R.string.category_name_jealousy),

    /**
     * Looser block has head 3500 and subentries 3501–3502.
     */
    Looser (3500,R.color.catalog_green, R.string.category_looser),
    Looser_0 (3501,R.color.catalog_green, R.string.subcategory_looser_0),
    Looser_1 (3502,R.color.catalog_green, R.string.subcategory_looser_1),

    /**
     * Destructive_desires block has head 3600 and subentries 3601–3605. It shares
     * catalog_grey_dark with the Fears block.
     */
    Destructive_desires (3600,R.color.catalog_grey_dark, R.string.category_destructive_desires),
    Destructive_desires_0 (3601,R.color.catalog_grey_dark, R.string.subcategory_destructive_desires_0),
    Destructive_desires_1 (3602,R.color.catalog_grey_dark, R.string.subcategory_destructive_desires_1),
    Destructive_desires_2 (3603,R.color.catalog_grey_dark, R.string.subcategory_destructive_desires_2),
    Destructive_desires_3 (3604,R.color.catalog_grey_dark, R.string.subcategory_destructive_desires_3),
    Destructive_desires_4 (3605,R.color.catalog_grey_dark, R.string.subcategory_destructive_desires_4),

    /**
     * Physical_state block has head 3700 and subentries 3701–3709.
     */
    Physical_state (3700,R.color.catalog_violet, R.string.category_physical_state),
    Physical_state_0 (3701,R.color.catalog_violet, R.string.subcategory_physical_state_0),
    Physical_state_1 (3702,R.color.catalog_violet, R.string.subcategory_physical_state_1),
    Physical_state_2 (3703,R.color.catalog_violet, R.string.subcategory_physical_state_2),
    Physical_state_3 (3704,R.color.catalog_violet, R.string.subcategory_physical_state_3),
    Physical_state_4 (3705,R.color.catalog_violet, R.string.subcategory_physical_state_4),
    Physical_state_5 (3706,R.color.catalog_violet, R.string.subcategory_physical_state_5),
    Physical_state_6 (3707,R.color.catalog_violet, R.string.subcategory_physical_state_6),
    Physical_state_7 (3708,R.color.catalog_violet, R.string.subcategory_physical_state_7),
    /**
     * The semicolon closes the constant list. Any new constant goes before it, the semicolon moves
     * to the new last entry, and the fields below must stay after it.
     */
    Physical_state_8 (3709,R.color.catalog_violet, R.string.subcategory_physical_state_8);

    /**
     * A single lookup object is created when the class initializes. The null argument only fills
     * the constructor's marker parameter, which the constructor never reads.
     */
    public static final CodeLookup Companion = new CodeLookup(null);

    /**
     * fromCode matches against this number, not the ordinal. Reordering constants leaves lookups
     * unchanged, but editing a code changes which constant that number resolves to.
     */
    public final int code;
    /**
     * Both colorRes and nameRes hold Android resource ids from the generated R class, not colors
     * or text. Resolve them through a Context or Resources before display.
     */
    public final int colorRes;
    public final int nameRes;

    /**
     * Enum constructors are private by language rule, so only the constant list above can create
     * instances. Each instance keeps its three ints unchanged for its lifetime.
     */
    private MoodCategory(int code, int colorRes, int nameRes){
        this.code = code;
        this.colorRes = colorRes;
        this.nameRes = nameRes;
    }



    /**
     * Returns a new array with all constants in declaration order.
     */
    public static final MoodCategory[] allValues(){
        // A new array is built on every call, so changes a caller makes to it do not affect later
        // calls. Unlike values(), this list is kept by hand: a new constant appears here only if
        // it is also added to this initializer.
        return new MoodCategory[]{
                Ecstasy, Ecstasy_0, Ecstasy_1, Ecstasy_2, Ecstasy_3, Ectasy_category_name,
                Calm, Calm_0,  Calm_1, Calm_2, Calm_3, Calm_4, Calm_category_name,
                Admiration, Admiration_0, Admiration_1, Admiration_2, Admiration_3, Admiration_category_name,
                Love, Love_0, Love_1, Love_2, Love_3, Love_4, Love_5, Love_6, Love_7, Love_8, Love_9, Love_category_name,
                Ardor, Ardor_0, Ardor_1, Ardor_2, Ardor_3, Ardor_4, Ardor_5, Ardor_category_name,
                Horror, Horror_0, Horror_1, Horror_2, Horror_3, Horror_category_name,
                Sorrow, Sorrow_0, Sorrow_1, Sorrow_2, Sorrow_3, Sorrow_4, Sorrow_5,
                Sorrow_6, Sorrow_7, Sorrow_8, Sorrow_9, Sorrow_category_name,
                Apathy, Apathy_0, Apathy_1, Apathy_2, Apathy_3, Apathy_4, Apathy_5, Apathy_category_name,
                Disgust, Disgust_0, Disgust_1, Disgust_2, Disgust_3, Disgust_4, Disgust_5, Disgust_6, Disgust_category_name,
                Rage, Rage_0, Rage_1, Rage_2, Rage_3, Rage_4, Rage_5, Rage_category_name,
                Shame, Shame_0, Shame_1, Shame_2, Shame_3, Shame_category_name,
                Exhaustion, Exhaustion_0, Exhaustion_1, Exhaustion_2, Exhaustion_3,
                Exhaustion_4, Exhaustion_5, Exhaustion_6, Exhaustion_category_name,
                Guilt, Guilt_0, Guilt_1, Guilt_2, Guilt_3, Guilt_4, Guilt_5, Guilt_6, Guilt_category_name,
                Obsession, Obsession_0, Obsession_1, Obsession_2, Obsession_3, Obsession_4, Obsession_category_name,
                Alertness, Alertness_0, Alertness_1, Alertness_2, Alertness_3, Alertness_4, Alertness_category_name,
                Comfort, Comfort_0, Comfort_1, Comfort_2, Comfort_3, Comfort_4, Comfort_5, Comfort_6,
                Comfort_7, Comfort_8, Comfort_9, Comfort_category_name,
                Convinced, Convinced_0, Convinced_1, Convinced_2, Convinced_3, Convinced_category_name,
                Fears_Category, Fears, Fears_0, Fears_1, Fears_2, Fears_3, Fears_4, Fears_5, Fears_6, Fears_7, Fears_8, Fears_9,
                Hesitation, Hesitation_0, Hesitation_1, Hesitation_2, Hesitation_3, Hesitation_4, Hesitation_5, Hesitation_6,
                Hesitation_7, Hesitation_8, Hesitation_9, Hesitation_10, Hesitation_category_name,
                Amazement, Amazement_0, Amazement_1, Amazement_2, Amazement_category_name,
                Vengeance, Vengeance_0, Vengeance_1, Vengeance_2, Vengeance_3, Vengeance_4, Vengeance_category_name,
                War, War_0, War_1, War_2, War_3, War_4, War_category_name,
                Discomfort, Discomfort_0, Discomfort_1, Discomfort_2,
                Discomfort_3, Discomfort_4, Discomfort_5, Discomfort_category_name,
                Wonderful, Wonderful_0, Wonderful_1, Wonderful_2, Wonderful_3,
                Wonderful_4, Wonderful_5, Wonderful_6, Wonderful_7, Wonderful_8,
                Wonderful_9, Wonderful_category_name,
                Jealousy, Jealousy_0, Jealousy_1, Jealousy_2, Jealousy_3, Jealousy_category_name,
                Looser, Looser_0, Looser_1,
                Destructive_desires, Destructive_desires_0, Destructive_desires_1, Destructive_desires_2,
                Destructive_desires_3, Destructive_desires_4,
                Physical_state, Physical_state_0, Physical_state_1, Physical_state_2,
                Physical_state_3, Physical_state_4, Physical_state_5, Physical_state_6,
                Physical_state_7, Physical_state_8
        };
    }


    /**
     * This getter returns the same value as the public field, for callers that prefer accessor
     * calls.
     */
    public final int getColorRes(){
        return colorRes;
    }

    /**
     * This accessor returns the same value as the public code field, the number fromCode matches.
     */
    public final int getCode(){
        return code;
    }


    /**
     * The same as Companion.fromCode: the constant with the given code, or null.
     */
    public static MoodCategory fromCode(long code) {
        // This static entry point lets Java callers skip going through Companion. It passes the
        // long on unchanged, so the narrowing to int happens inside CodeLookup.
        return Companion.fromCode(code);
    }

    /**
     * Finds a category by its numeric code.
     */
    public static final class CodeLookup {

        /**
         * The marker parameter is ignored; passing null is how Companion builds its single
         * instance.
         */
        public CodeLookup(DefaultConstructorMarker constructorMarker){}

        // Returns null when no category has the given code.
        public final MoodCategory fromCode(long code) {
            // The cast keeps only the low 32 bits. 1000L finds Ecstasy, and 4294968296L (2^32 +
            // 1000) also narrows to 1000 and finds Ecstasy.
            int codeInt = (int)code;
            // values() returns a fresh copy of the constants in declaration order on each call.
            // Each lookup therefore costs one array allocation plus a linear scan, and new
            // constants are picked up without touching this method.
            MoodCategory[] allItems = MoodCategory.values();
            int length = allItems.length;

            MoodCategory item;
            // The first match in declaration order wins, so if two constants ever shared a code,
            // the earlier one would be returned. For example, 2700 stops at Fears, because
            // Fears_Category holds 27000.
            for (int i = 0; i < length; ++i) {
                item = allItems[i];
                if (item.code == codeInt) {
                    return item;
                }
            }
            // This is reached only when no constant has the code. For example, 0 and 999 both
            // return null, so callers must handle a null result.
            item = null;
            return item;
        }
    }
}
