/*
 * Binds one diary row, either a single emotion or a whole note, to its custom view. For a note it
 * first sets the detail icons and the title. It then brings the number of emotion and tag child
 * views in line with the note, taking views from and returning them to the pools the adapter gave
 * the note view. Finally it writes each emotion and tag into its child.
 */
package app.diary.holder

import app.diary.adapter.ListItem
import app.diary.adapter.ListItem.EmotionEntry
import app.diary.adapter.ListItem.NoteItem
import app.diary.adapter.ListItem.NoteEntry
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.DiaryEmotionView
import io.prirerix.feelingsdiary.view.DiaryNoteView
import widget.TagView

class DiaryItemViewHolder : RecyclerView.ViewHolder, Bindable {
  // 0 binds an emotion entry, 1 binds a note
  private val type: Int
  private val view: View

  /**
   * The constructor chosen by the view's class fixes which branch bind takes.
   */
  constructor(view: DiaryEmotionView) : super(view) {
    this.view = view
    type = 0
  }

  constructor(view: DiaryNoteView) : super(view) {
    this.view = view
    type = 1
  }

  override fun bind(item: ListItem) {
    // The item must match the constructor: an emotion holder needs an EmotionEntry, and a note
    // holder a NoteEntry.
    if (type == 0) {
      (view as DiaryEmotionView).bindItem((item as EmotionEntry).emotion)
    } else {
      val dni = view as DiaryNoteView
      val note = (item as NoteEntry).note
      dni.item = note
      // The icon strip shows when any one of the four details exists.
      val hasNoteDetails =
          note.hasImage() || note.hasLocation() || note.hasBody() || note.hasTitle()
      dni.iconsLayout.visibility = if (hasNoteDetails) View.VISIBLE else View.GONE
      dni.ivPerson.visibility = if (note.hasImage()) View.VISIBLE else View.GONE
      dni.ivPlace.visibility = if (note.hasLocation()) View.VISIBLE else View.GONE
      dni.ivNote.visibility = if (note.hasBody()) View.VISIBLE else View.GONE
      // INVISIBLE rather than GONE keeps the title's space in the layout when there is no title.
      dni.ivTitle.visibility = if (note.hasTitle()) View.VISIBLE else View.INVISIBLE
      // The title is trimmed and its line breaks become spaces, so it shows as one line.
      dni.ivTitle.text = note.title.trim().replace("\n", " ")
      val emotions = note.emotions
      val contentLayout = dni.contentLayout
      // Emotion views follow the first child of the layout
      val count = emotions.size + 1
      while (contentLayout.childCount > count) {
        val viewAtIndex = contentLayout.getChildAt(contentLayout.childCount - 1) as DiaryEmotionView
        contentLayout.removeView(viewAtIndex)
        dni.emotionViewPool?.recycle(viewAtIndex)
      }
      while (contentLayout.childCount < count) {
        val emotionView =
            dni.emotionViewPool?.obtain() ?: DiaryEmotionView(contentLayout.context, null)
        emotionView.elevation = 0f
        contentLayout.addView(emotionView)
        val emotionLayoutParams = emotionView.layoutParams as MarginLayoutParams
        // Margins are set only when a view is added, so children already present keep the margins
        // they were first given. Emotion-only notes get zero start and bottom margins, and their
        // end margin is left as is.
        var contentMarginQuarter = 0
        if (!note.isEmotionOnly) {
          contentMarginQuarter =
              contentLayout.resources.getDimensionPixelSize(R.dimen.content_margin_quarter)
          emotionLayoutParams.marginStart = contentMarginQuarter
          emotionLayoutParams.marginEnd = contentMarginQuarter / 2
        } else {
          emotionLayoutParams.marginStart = 0
        }
        emotionLayoutParams.bottomMargin = contentMarginQuarter
      }
      // index + 1 skips the fixed first child.
      for (index in emotions.indices) {
        (contentLayout.getChildAt(index + 1) as DiaryEmotionView).bindItem(emotions[index])
      }
      val tags = note.diaryTags
      val tagLayout = dni.tagsLayout
      val tagCount = tags.size
      val dimensionPixelSize = tagLayout.resources
          .getDimensionPixelSize(R.dimen.content_margin_quarter)
      // Surplus tag views are taken off the end and given back to the pool.
      while (tagLayout.childCount > tagCount) {
        val viewAtIndex = tagLayout.getChildAt(tagLayout.childCount - 1) as TextView
        tagLayout.removeView(viewAtIndex)
        dni.tagViewPool?.recycle(viewAtIndex)
      }
      while (tagLayout.childCount < tagCount) {
        val tagView = dni.tagViewPool?.obtain() ?: TagView(tagLayout.context, null, 2)
        tagLayout.addView(tagView)
        val layoutParams = tagView.layoutParams as MarginLayoutParams
        // This is 1.5 times the quarter margin in integer math: 10px gives 15, and 7px gives 10.
        val margin = dimensionPixelSize * 3 / 2
        layoutParams.marginStart = margin
        layoutParams.bottomMargin = margin
      }
      // Top padding collapses to 0 when there are no tags and is one quarter margin otherwise; the
      // other sides are kept.
      tagLayout.setPaddingRelative(
          tagLayout.paddingStart,
          if (tagCount == 0) 0 else dimensionPixelSize,
          tagLayout.paddingEnd,
          tagLayout.paddingBottom)
      // Children follow the tag order, and each name is made single-line and trimmed.
      for (i in tags.indices) {
        (tagLayout.getChildAt(i) as TextView).text = tags[i].name.replace('\n', ' ').trim()
      }
    }
  }
}
