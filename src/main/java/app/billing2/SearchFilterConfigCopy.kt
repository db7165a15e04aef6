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
