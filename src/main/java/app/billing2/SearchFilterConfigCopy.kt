package app.billing2

import app.diary.model.Attachment
import app.diary.model.Emotion
import app.diary.model.Tag

/** The Kotlin form of [SearchFilterConfig.copy]: each value not named stays as it is. */
fun SearchFilterConfig.copy(
    query: String = this.query,
    place: String = this.place,
    diaryPeople: List<Attachment> = this.diaryPeople,
    diaryTags: List<Tag> = this.diaryTags,
    diaryEmotions: List<Emotion> = this.diaryEmotions,
    minStrength: Int = this.minStrength,
) = SearchFilterConfig(query, place, diaryPeople, diaryTags, diaryEmotions, minStrength)

/**
 * Whether any filter beyond the query is set; -1 counts as no strength filter. For example a blank
 * place, -1 and no people, tags or emotions give false.
 */
val SearchFilterConfig.filtered: Boolean
    get() = place.isNotBlank() || minStrength != -1 || diaryPeople.isNotEmpty() || diaryTags.isNotEmpty() ||
        diaryEmotions.isNotEmpty()
