/*
 * Holds one set of diary search criteria in final fields: a text query, a place, people, tags,
 * emotions and a minimum strength. The mask constructor and copy() share one bit layout over the
 * six arguments, from bit 1 for query up to bit 32 for minStrength. The constructor fills set bits
 * with defaults, while copy() fills them from an existing config. equals, hashCode and toString
 * cover the six arguments but not personIds, which is derived from diaryPeople.
 */
package app.billing2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.diary.model.Attachment;
import app.diary.model.Emotion;
import app.diary.model.Tag;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class SearchFilterConfig {

    public final String query;
    public final String place;
    public final List<Attachment> diaryPeople;
    public final List<Tag> diaryTags;
    public final List<Emotion> diaryEmotions;
    public final int minStrength;
    /**
     * Ids of diaryPeople in list order, each narrowed to int with a cast, so a value beyond the
     * int range keeps only its low 32 bits.
     */
    public final List<Integer> personIds;

    public SearchFilterConfig(String query, String place, List<? extends Attachment> diaryPeople, List<? extends Tag> diaryTags, List<? extends Emotion> diaryEmotions, int minStrength) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(diaryPeople, "diaryPeople");
        Intrinsics.checkNotNullParameter(diaryTags, "diaryTags");
        Intrinsics.checkNotNullParameter(diaryEmotions, "diaryEmotions");
        this.query = query;
        this.place = place;
        this.diaryPeople = (List<Attachment>) diaryPeople;
        this.diaryTags = (List<Tag>) diaryTags;
        this.diaryEmotions = (List<Emotion>) diaryEmotions;
        this.minStrength = minStrength;
        // Presized to the number of people, because collectionSizeOrDefault returns the size for
        // any Collection and falls back to 10 only otherwise.
        ArrayList<Integer> delegate = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(diaryPeople, 10));

        for (Attachment attachment : diaryPeople) {
            delegate.add(Integer.valueOf((int) attachment.id));
        }

        personIds = delegate;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public SearchFilterConfig(String query, String place, List diaryPeople, List diaryTags, List diaryEmotions, int minStrength, int mask) {
        // Example: mask 6 keeps query but gives an empty place and an empty people list; the
        // default minStrength is -1, and mask 63 applies all six defaults.
        this((mask & 1) != 0 ? "" : query,
                (mask & 2) != 0 ? "" : place,
                (mask & 4) != 0 ? new ArrayList() : diaryPeople,
                (mask & 8) != 0 ? new ArrayList() : diaryTags,
                (mask & 16) != 0 ? new ArrayList() : diaryEmotions,
                (mask & 32) != 0 ? -1 : minStrength);
    }

    public static SearchFilterConfig copy(SearchFilterConfig config, String query, String place, List diaryPeople, List diaryTags, List diaryEmotions, int minStrength, int mask) {
        // Set bits take the field from config and clear bits use the argument, so mask 62 copies
        // everything except the query.
        if ((mask & 1) != 0) query = config.query;
        if ((mask & 2) != 0) place = config.place;
        if ((mask & 4) != 0) diaryPeople = config.diaryPeople;
        if ((mask & 8) != 0) diaryTags = config.diaryTags;
        if ((mask & 16) != 0) diaryEmotions = config.diaryEmotions;
        if ((mask & 32) != 0) minStrength = config.minStrength;
        Objects.requireNonNull(config);
        // The null checks run after masking, so a null argument fails only when its bit is clear.
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(place, "place");
        Intrinsics.checkNotNullParameter(diaryPeople, "diaryPeople");
        Intrinsics.checkNotNullParameter(diaryTags, "diaryTags");
        Intrinsics.checkNotNullParameter(diaryEmotions, "diaryEmotions");
        return new SearchFilterConfig(query, place, (List<Attachment>) diaryPeople, (List<Tag>) diaryTags, (List<Emotion>) diaryEmotions, minStrength);
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SearchFilterConfig) {
                SearchFilterConfig sfConfig = (SearchFilterConfig) object;
                if (!Intrinsics.areEqual(this.query, sfConfig.query))
                    return false;
                if (!Intrinsics.areEqual(this.place, sfConfig.place))
                    return false;
                if (!Intrinsics.areEqual(this.diaryPeople, sfConfig.diaryPeople))
                    return false;
                if (!Intrinsics.areEqual(this.diaryTags, sfConfig.diaryTags))
                    return false;
                if (!Intrinsics.areEqual(this.diaryEmotions, sfConfig.diaryEmotions))
                    return false;
                return this.minStrength == sfConfig.minStrength;
            }

            return false;
        }
        return true;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SearchFilterConfig(query=");
        sb.append(this.query).append(", place=").append(this.place).append(", diaryPeople=").append(this.diaryPeople).append(", diaryTags=").append(this.diaryTags).append(", diaryEmotions=").append(this.diaryEmotions).append(", minStrength=").append(this.minStrength).append(')');
        return sb.toString();
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order that equals compares them;
        // minStrength is added last, without a further multiply.
        int i1 = this.query.hashCode() * 31;
        int i2 = (i1 + this.place.hashCode()) * 31;
        i1 = (i2 + this.diaryPeople.hashCode()) * 31;
        i2 = (i1 + this.diaryTags.hashCode()) * 31;
        return (i2 + this.diaryEmotions.hashCode()) * 31 + this.minStrength;
    }

    public SearchFilterConfig() {
        // Mask 63 sets all six bits, so every null argument is replaced: empty strings, new empty
        // lists and minStrength -1.
        this(null, null, null, null, null, 0, 63);
    }
}
