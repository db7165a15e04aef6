package app.diary.adapter

import androidx.annotation.LayoutRes
import io.prirerix.feelingsdiary.R

/**
 * Stand-in for the model half of ItemType.kt: the kinds of diary list items with their row layouts,
 * in the same order. It is in the build while ItemType.kt stays out: ItemType.createViewHolder needs
 * the diary row views (DiaryNoteView -> app.curtain.ClickHandler -> the screens), which are not in the
 * build yet. Delete this file when ItemType.kt comes into the build.
 */
enum class ItemType(@param:LayoutRes @field:LayoutRes
                    val layoutRes: Int) {
  Day(R.layout.item_day),
  DayTime(R.layout.item_day_time),
  DiaryNote(R.layout.item_diary_note),
  DiaryEmotion(R.layout.item_diary_emotion)
}
