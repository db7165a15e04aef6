/*
 * Builds a fresh, ordered catalog of 28 mood groups, each pairing a category code and a color
 * resolved from the given Resources with the subcategory codes listed under it. One static method
 * runs through the groups as a chain. Each block fills an item list and creates its Category, then
 * the next block passes that Category, that list and the shared catalog to
 * SkuListHelper.appendEntry and fills the list it gets back. That makes 27 helper calls. The last
 * group, Discomfort, has no following call, so the method wraps it and adds it to the catalog
 * itself. No state is kept between calls; only the catalog list and the Resources argument are
 * shared across the blocks.
 */
package app.billing2;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import app.diary.model.Category;
import app.diary.model.EntryGroup;
import app.diary.model.Subcategory;
import app.moods.MoodCategory;
import androidx.core.content.res.ResourcesCompat;

/**
 * Has no fields and no instance members, so the class only serves to hold the static builder and
 * never needs an instance.
 */
public final class FeelingCatalog {

    /**
     * Every call creates new Category, Subcategory and list objects and looks up every color
     * again, so callers get their own list and can change it without affecting later calls. The
     * resources argument is used by each of the 28 color lookups. A color id it does not contain
     * makes ResourcesCompat.getColor throw Resources.NotFoundException. That ends the build and
     * returns no partial catalog.
     */
    public static final List<EntryGroup> buildFeelings(Resources resources) {
        List<EntryGroup> catalog = new ArrayList<>();

        // ---------- Physical state ----------
        Category physicalState = new Category(
                MoodCategory.Physical_state.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Physical_state.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // The capacity of 9 equals the nine codes added below, so the backing array never has to
        // grow while this list is filled. Insertion order is list order: Physical_state_8 goes in
        // first, ahead of _0 through _7, so a subcategory's position here does not follow its
        // numeric suffix. The physical Category is created before its items, while later blocks
        // create the Category after them; either order works because Category never receives the
        // list.
        List<Subcategory> physicalItems = new ArrayList<>(9);
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_8.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_0.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_1.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_2.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_3.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_4.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_5.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_6.getCode()));
        physicalItems.add(new Subcategory(MoodCategory.Physical_state_7.getCode()));

        // ---------- Ecstasy ----------
        // Add physical group; the helper hands back the item list for the next group
        List<Subcategory> ecstasyItems = SkuListHelper.appendEntry(physicalState, physicalItems, catalog, 5);
        // These additions go to the list returned by the helper, not to physicalItems. The 5
        // passed in that call equals the five codes this block adds: the plain Ecstasy code first,
        // then _0 through _3. Most later blocks follow the same shape, with the unsuffixed code
        // first and the numbered ones after it.
        ecstasyItems.add(new Subcategory(MoodCategory.Ecstasy.getCode()));
        ecstasyItems.add(new Subcategory(MoodCategory.Ecstasy_0.getCode()));
        ecstasyItems.add(new Subcategory(MoodCategory.Ecstasy_1.getCode()));
        ecstasyItems.add(new Subcategory(MoodCategory.Ecstasy_2.getCode()));
        ecstasyItems.add(new Subcategory(MoodCategory.Ecstasy_3.getCode()));

        // Passing a null theme makes ResourcesCompat resolve the color from the resources alone,
        // with no theme attributes applied. The constant Ectasy_category_name supplies both the
        // group code and its color resource id, so the two always come from the same entry.
        Category ecstasy = new Category(
                MoodCategory.Ectasy_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Ectasy_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Wonderful ----------
        List<Subcategory> wonderfulItems = SkuListHelper.appendEntry(ecstasy, ecstasyItems, catalog, 11);
        // Eleven codes are added, the base Wonderful code plus _0 through _9, which matches the 11
        // handed to the helper for this block.
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_0.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_1.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_2.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_3.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_4.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_5.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_6.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_7.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_8.getCode()));
        wonderfulItems.add(new Subcategory(MoodCategory.Wonderful_9.getCode()));

        // ResourcesCompat.getColor returns the resolved int color value, not the resource id. The
        // Category therefore holds a color fixed at build time for these Resources, and a
        // configuration change needs a new call to pick up different colors.
        Category wonderful = new Category(
                MoodCategory.Wonderful_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Wonderful_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Comfort ----------
        List<Subcategory> comfortItems = SkuListHelper.appendEntry(wonderful, wonderfulItems, catalog, 12);
        // Eleven codes follow. Comfort_3 is inserted before Comfort_1 and Comfort_2, so the order
        // of this list, and any index a caller relies on, comes from these lines rather than from
        // the suffix numbers.
        comfortItems.add(new Subcategory(MoodCategory.Comfort.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_0.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_3.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_1.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_2.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_4.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_5.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_6.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_7.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_8.getCode()));
        comfortItems.add(new Subcategory(MoodCategory.Comfort_9.getCode()));

        // The group code comes from Comfort_category_name, a different constant from the plain
        // Comfort code added first above. The group and its first subcategory therefore carry
        // codes from separate constants.
        Category comfort = new Category(
                MoodCategory.Comfort_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Comfort_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Calm ----------
        List<Subcategory> calmItems = SkuListHelper.appendEntry(comfort, comfortItems, catalog, 6);
        // Six codes are added, the base Calm code and _0 through _4, equal to the 6 passed to the
        // helper for this block.
        calmItems.add(new Subcategory(MoodCategory.Calm.getCode()));
        calmItems.add(new Subcategory(MoodCategory.Calm_0.getCode()));
        calmItems.add(new Subcategory(MoodCategory.Calm_1.getCode()));
        calmItems.add(new Subcategory(MoodCategory.Calm_2.getCode()));
        calmItems.add(new Subcategory(MoodCategory.Calm_3.getCode()));
        calmItems.add(new Subcategory(MoodCategory.Calm_4.getCode()));

        Category calm = new Category(
                MoodCategory.Calm_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Calm_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Admiration ----------
        List<Subcategory> admirationItems = SkuListHelper.appendEntry(calm, calmItems, catalog, 5);
        // Admiration and its four numbered codes make five entries, the count given in the helper
        // call that opened this block.
        admirationItems.add(new Subcategory(MoodCategory.Admiration.getCode()));
        admirationItems.add(new Subcategory(MoodCategory.Admiration_0.getCode()));
        admirationItems.add(new Subcategory(MoodCategory.Admiration_1.getCode()));
        admirationItems.add(new Subcategory(MoodCategory.Admiration_2.getCode()));
        admirationItems.add(new Subcategory(MoodCategory.Admiration_3.getCode()));

        Category admiration = new Category(
                MoodCategory.Admiration_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Admiration_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Love ----------
        List<Subcategory> loveItems = SkuListHelper.appendEntry(admiration, admirationItems, catalog, 11);
        // The helper call here took the Admiration category and list. Each of the 27 calls takes
        // the group finished just before it. Inserting a new group between two blocks therefore
        // means changing the arguments of the call that follows the insertion point; otherwise a
        // group is skipped or handed over twice. Eleven Love codes follow, as the 11 states.
        loveItems.add(new Subcategory(MoodCategory.Love.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_0.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_1.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_2.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_3.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_4.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_5.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_6.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_7.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_8.getCode()));
        loveItems.add(new Subcategory(MoodCategory.Love_9.getCode()));

        Category love = new Category(
                MoodCategory.Love_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Love_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Amazement ----------
        List<Subcategory> amazementItems = SkuListHelper.appendEntry(love, loveItems, catalog, 4);
        // Four codes, matching the 4 in the helper call. After the three-item Loser group, this is
        // the smallest group in the catalog.
        amazementItems.add(new Subcategory(MoodCategory.Amazement.getCode()));
        amazementItems.add(new Subcategory(MoodCategory.Amazement_0.getCode()));
        amazementItems.add(new Subcategory(MoodCategory.Amazement_1.getCode()));
        amazementItems.add(new Subcategory(MoodCategory.Amazement_2.getCode()));

        Category amazement = new Category(
                MoodCategory.Amazement_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Amazement_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Convinced ----------
        List<Subcategory> convincedItems = SkuListHelper.appendEntry(amazement, amazementItems, catalog, 5);
        // Five codes, the base Convinced code and _0 through _3, as the 5 passed to the helper
        // states.
        convincedItems.add(new Subcategory(MoodCategory.Convinced.getCode()));
        convincedItems.add(new Subcategory(MoodCategory.Convinced_0.getCode()));
        convincedItems.add(new Subcategory(MoodCategory.Convinced_1.getCode()));
        convincedItems.add(new Subcategory(MoodCategory.Convinced_2.getCode()));
        convincedItems.add(new Subcategory(MoodCategory.Convinced_3.getCode()));

        Category convinced = new Category(
                MoodCategory.Convinced_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Convinced_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Obsession ----------
        List<Subcategory> obsessionItems = SkuListHelper.appendEntry(convinced, convincedItems, catalog, 6);
        // Six entries: Obsession and _0 through _4, matching the 6 in the helper call above.
        obsessionItems.add(new Subcategory(MoodCategory.Obsession.getCode()));
        obsessionItems.add(new Subcategory(MoodCategory.Obsession_0.getCode()));
        obsessionItems.add(new Subcategory(MoodCategory.Obsession_1.getCode()));
        obsessionItems.add(new Subcategory(MoodCategory.Obsession_2.getCode()));
        obsessionItems.add(new Subcategory(MoodCategory.Obsession_3.getCode()));
        obsessionItems.add(new Subcategory(MoodCategory.Obsession_4.getCode()));

        Category obsession = new Category(
                MoodCategory.Obsession_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Obsession_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Ardor ----------
        List<Subcategory> ardorItems = SkuListHelper.appendEntry(obsession, obsessionItems, catalog, 7);
        // Seven codes, base plus _0 through _5, in line with the 7 passed for this block.
        ardorItems.add(new Subcategory(MoodCategory.Ardor.getCode()));
        ardorItems.add(new Subcategory(MoodCategory.Ardor_0.getCode()));
        ardorItems.add(new Subcategory(MoodCategory.Ardor_1.getCode()));
        ardorItems.add(new Subcategory(MoodCategory.Ardor_2.getCode()));
        ardorItems.add(new Subcategory(MoodCategory.Ardor_3.getCode()));
        ardorItems.add(new Subcategory(MoodCategory.Ardor_4.getCode()));
        ardorItems.add(new Subcategory(MoodCategory.Ardor_5.getCode()));

        Category ardor = new Category(
                MoodCategory.Ardor_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Ardor_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Jealousy ----------
        List<Subcategory> jealousyItems = SkuListHelper.appendEntry(ardor, ardorItems, catalog, 5);
        // Five Jealousy codes, base and _0 through _3, equal to the helper's 5.
        jealousyItems.add(new Subcategory(MoodCategory.Jealousy.getCode()));
        jealousyItems.add(new Subcategory(MoodCategory.Jealousy_0.getCode()));
        jealousyItems.add(new Subcategory(MoodCategory.Jealousy_1.getCode()));
        jealousyItems.add(new Subcategory(MoodCategory.Jealousy_2.getCode()));
        jealousyItems.add(new Subcategory(MoodCategory.Jealousy_3.getCode()));

        Category jealousy = new Category(
                MoodCategory.Jealousy_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Jealousy_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Exhaustion ----------
        List<Subcategory> exhaustionItems = SkuListHelper.appendEntry(jealousy, jealousyItems, catalog, 8);
        // Eight codes, the base Exhaustion code plus _0 through _6, matching the 8 handed to the
        // helper.
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_0.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_1.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_2.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_3.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_4.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_5.getCode()));
        exhaustionItems.add(new Subcategory(MoodCategory.Exhaustion_6.getCode()));

        Category exhaustion = new Category(
                MoodCategory.Exhaustion_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Exhaustion_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Apathy ----------
        List<Subcategory> apathyItems = SkuListHelper.appendEntry(exhaustion, exhaustionItems, catalog, 7);
        // Seven Apathy codes, base plus _0 through _5, equal to the 7 in the preceding call.
        apathyItems.add(new Subcategory(MoodCategory.Apathy.getCode()));
        apathyItems.add(new Subcategory(MoodCategory.Apathy_0.getCode()));
        apathyItems.add(new Subcategory(MoodCategory.Apathy_1.getCode()));
        apathyItems.add(new Subcategory(MoodCategory.Apathy_2.getCode()));
        apathyItems.add(new Subcategory(MoodCategory.Apathy_3.getCode()));
        apathyItems.add(new Subcategory(MoodCategory.Apathy_4.getCode()));
        apathyItems.add(new Subcategory(MoodCategory.Apathy_5.getCode()));

        Category apathy = new Category(
                MoodCategory.Apathy_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Apathy_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Hesitation ----------
        List<Subcategory> hesitationItems = SkuListHelper.appendEntry(apathy, apathyItems, catalog, 12);
        // Twelve codes, the base Hesitation code plus _0 through _10, make the largest group,
        // matching the 12 passed to the helper. The one two-digit suffix, _10, is added last, so
        // list order stays numeric here.
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_0.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_1.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_2.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_3.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_4.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_5.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_6.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_7.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_8.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_9.getCode()));
        hesitationItems.add(new Subcategory(MoodCategory.Hesitation_10.getCode()));

        Category hesitation = new Category(
                MoodCategory.Hesitation_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Hesitation_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Alertness ----------
        List<Subcategory> alertnessItems = SkuListHelper.appendEntry(hesitation, hesitationItems, catalog, 6);
        // Six Alertness codes, base plus _0 through _4, matching the 6 in the helper call.
        alertnessItems.add(new Subcategory(MoodCategory.Alertness.getCode()));
        alertnessItems.add(new Subcategory(MoodCategory.Alertness_0.getCode()));
        alertnessItems.add(new Subcategory(MoodCategory.Alertness_1.getCode()));
        alertnessItems.add(new Subcategory(MoodCategory.Alertness_2.getCode()));
        alertnessItems.add(new Subcategory(MoodCategory.Alertness_3.getCode()));
        alertnessItems.add(new Subcategory(MoodCategory.Alertness_4.getCode()));

        Category alertness = new Category(
                MoodCategory.Alertness_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Alertness_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Horror ----------
        List<Subcategory> horrorItems = SkuListHelper.appendEntry(alertness, alertnessItems, catalog, 5);
        // Five Horror codes, base and _0 through _3, as the 5 passed to the helper states.
        horrorItems.add(new Subcategory(MoodCategory.Horror.getCode()));
        horrorItems.add(new Subcategory(MoodCategory.Horror_0.getCode()));
        horrorItems.add(new Subcategory(MoodCategory.Horror_1.getCode()));
        horrorItems.add(new Subcategory(MoodCategory.Horror_2.getCode()));
        horrorItems.add(new Subcategory(MoodCategory.Horror_3.getCode()));

        Category horror = new Category(
                MoodCategory.Horror_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Horror_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Fears ----------
        List<Subcategory> fearsItems = SkuListHelper.appendEntry(horror, horrorItems, catalog, 11);
        // Eleven Fears codes, base plus _0 through _9, equal to the 11 in the helper call that
        // opened this block.
        fearsItems.add(new Subcategory(MoodCategory.Fears.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_0.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_1.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_2.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_3.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_4.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_5.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_6.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_7.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_8.getCode()));
        fearsItems.add(new Subcategory(MoodCategory.Fears_9.getCode()));

        // This group code comes from Fears_Category, whereas most other groups take theirs from a
        // constant ending in _category_name.
        Category fears = new Category(
                MoodCategory.Fears_Category.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Fears_Category.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Destructive desires ----------
        List<Subcategory> destructiveItems = SkuListHelper.appendEntry(fears, fearsItems, catalog, 5);
        // Unlike most groups, no unsuffixed code is added as an item; the five entries are _0
        // through _4 only, matching the 5 passed to the helper. The unsuffixed Destructive_desires
        // constant is used for the Category below instead.
        destructiveItems.add(new Subcategory(MoodCategory.Destructive_desires_0.getCode()));
        destructiveItems.add(new Subcategory(MoodCategory.Destructive_desires_1.getCode()));
        destructiveItems.add(new Subcategory(MoodCategory.Destructive_desires_2.getCode()));
        destructiveItems.add(new Subcategory(MoodCategory.Destructive_desires_3.getCode()));
        destructiveItems.add(new Subcategory(MoodCategory.Destructive_desires_4.getCode()));

        // The same Destructive_desires constant provides the group code and the color id, so this
        // group's code is not also one of its own subcategory codes.
        Category destructiveDesires = new Category(
                MoodCategory.Destructive_desires.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Destructive_desires.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Guilt ----------
        List<Subcategory> guiltItems = SkuListHelper.appendEntry(destructiveDesires, destructiveItems, catalog, 8);
        // Eight Guilt codes, base plus _0 through _6, matching the 8 handed to the helper.
        guiltItems.add(new Subcategory(MoodCategory.Guilt.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_0.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_1.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_2.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_3.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_4.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_5.getCode()));
        guiltItems.add(new Subcategory(MoodCategory.Guilt_6.getCode()));

        Category guilt = new Category(
                MoodCategory.Guilt_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Guilt_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Shame ----------
        List<Subcategory> shameItems = SkuListHelper.appendEntry(guilt, guiltItems, catalog, 5);
        // Five Shame codes, base and _0 through _3, equal to the 5 in the helper call.
        shameItems.add(new Subcategory(MoodCategory.Shame.getCode()));
        shameItems.add(new Subcategory(MoodCategory.Shame_0.getCode()));
        shameItems.add(new Subcategory(MoodCategory.Shame_1.getCode()));
        shameItems.add(new Subcategory(MoodCategory.Shame_2.getCode()));
        shameItems.add(new Subcategory(MoodCategory.Shame_3.getCode()));

        Category shame = new Category(
                MoodCategory.Shame_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Shame_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Loser ----------
        List<Subcategory> loserItems = SkuListHelper.appendEntry(shame, shameItems, catalog, 3);
        // Three codes, matching the 3 passed to the helper; Loser is the smallest group in the
        // catalog. The constant names are spelled Looser and are used as they stand.
        loserItems.add(new Subcategory(MoodCategory.Looser.getCode()));
        loserItems.add(new Subcategory(MoodCategory.Looser_0.getCode()));
        loserItems.add(new Subcategory(MoodCategory.Looser_1.getCode()));

        // The Looser constant serves both as this group's code and as the first subcategory code
        // above, so the group and its first item carry equal codes here.
        Category loser = new Category(
                MoodCategory.Looser.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Looser.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Sorrow ----------
        List<Subcategory> sorrowItems = SkuListHelper.appendEntry(loser, loserItems, catalog, 11);
        // Eleven Sorrow codes, base plus _0 through _9, as the 11 in the helper call states.
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_0.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_1.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_2.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_3.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_4.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_5.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_6.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_7.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_8.getCode()));
        sorrowItems.add(new Subcategory(MoodCategory.Sorrow_9.getCode()));

        Category sorrow = new Category(
                MoodCategory.Sorrow_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Sorrow_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Disgust ----------
        List<Subcategory> disgustItems = SkuListHelper.appendEntry(sorrow, sorrowItems, catalog, 8);
        // Eight Disgust codes, base plus _0 through _6, matching the helper's 8.
        disgustItems.add(new Subcategory(MoodCategory.Disgust.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_0.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_1.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_2.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_3.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_4.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_5.getCode()));
        disgustItems.add(new Subcategory(MoodCategory.Disgust_6.getCode()));

        Category disgust = new Category(
                MoodCategory.Disgust_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Disgust_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Rage ----------
        List<Subcategory> rageItems = SkuListHelper.appendEntry(disgust, disgustItems, catalog, 7);
        // Seven Rage codes, base plus _0 through _5, equal to the 7 passed above.
        rageItems.add(new Subcategory(MoodCategory.Rage.getCode()));
        rageItems.add(new Subcategory(MoodCategory.Rage_0.getCode()));
        rageItems.add(new Subcategory(MoodCategory.Rage_1.getCode()));
        rageItems.add(new Subcategory(MoodCategory.Rage_2.getCode()));
        rageItems.add(new Subcategory(MoodCategory.Rage_3.getCode()));
        rageItems.add(new Subcategory(MoodCategory.Rage_4.getCode()));
        rageItems.add(new Subcategory(MoodCategory.Rage_5.getCode()));

        Category rage = new Category(
                MoodCategory.Rage_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Rage_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Vengeance ----------
        List<Subcategory> vengeanceItems = SkuListHelper.appendEntry(rage, rageItems, catalog, 6);
        // Six Vengeance codes, base plus _0 through _4, matching the 6 in the helper call.
        vengeanceItems.add(new Subcategory(MoodCategory.Vengeance.getCode()));
        vengeanceItems.add(new Subcategory(MoodCategory.Vengeance_0.getCode()));
        vengeanceItems.add(new Subcategory(MoodCategory.Vengeance_1.getCode()));
        vengeanceItems.add(new Subcategory(MoodCategory.Vengeance_2.getCode()));
        vengeanceItems.add(new Subcategory(MoodCategory.Vengeance_3.getCode()));
        vengeanceItems.add(new Subcategory(MoodCategory.Vengeance_4.getCode()));

        Category vengeance = new Category(
                MoodCategory.Vengeance_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Vengeance_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- War ----------
        List<Subcategory> warItems = SkuListHelper.appendEntry(vengeance, vengeanceItems, catalog, 6);
        // Six War codes, base plus _0 through _4, equal to the 6 handed to the helper.
        warItems.add(new Subcategory(MoodCategory.War.getCode()));
        warItems.add(new Subcategory(MoodCategory.War_0.getCode()));
        warItems.add(new Subcategory(MoodCategory.War_1.getCode()));
        warItems.add(new Subcategory(MoodCategory.War_2.getCode()));
        warItems.add(new Subcategory(MoodCategory.War_3.getCode()));
        warItems.add(new Subcategory(MoodCategory.War_4.getCode()));

        Category war = new Category(
                MoodCategory.War_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.War_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // ---------- Discomfort ----------
        List<Subcategory> discomfortItems = SkuListHelper.appendEntry(war, warItems, catalog, 7);
        // Seven codes, matching the 7 passed to the helper. Discomfort_5 is inserted first, ahead
        // of the base code and _0 through _4, so its place in the list does not follow its suffix.
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort_5.getCode()));
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort.getCode()));
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort_0.getCode()));
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort_1.getCode()));
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort_2.getCode()));
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort_3.getCode()));
        discomfortItems.add(new Subcategory(MoodCategory.Discomfort_4.getCode()));

        // This is the last Category built. No later helper call receives it, which is why the
        // group is finished by hand just below.
        Category discomfort = new Category(
                MoodCategory.Discomfort_category_name.getCode(),
                ResourcesCompat.getColor(
                        resources,
                        MoodCategory.Discomfort_category_name.getColorRes(),
                        (Resources.Theme) null
                )
        );

        // With no next block to pass Discomfort to the helper, the group is wrapped here and
        // appended directly. Without these two lines Discomfort would be left out of the result. A
        // group added after this one would have to take over this role, and this block would
        // become an ordinary helper call like the others.
        EntryGroup finalGroup = new EntryGroup(discomfort, discomfortItems);
        catalog.add(finalGroup);

        // The returned list is built on this call alone and nothing is cached, so every call
        // repeats all 28 color lookups and every object creation.
        return catalog;
    }
}
