/*
 * Ties each kind of diary row to its layout and to the view holder built for it, and DiaryAdapter
 * uses the constant's ordinal as the RecyclerView view type. The two diary item kinds also set
 * their margins in code on the inflated view before wrapping it in a DiaryItemViewHolder.
 */
package app.diary.adapter

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.diary.holder.DayTimeViewHolder
import app.diary.holder.DayViewHolder
import app.diary.holder.DiaryItemViewHolder
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.DiaryEmotionView
import io.prirerix.feelingsdiary.view.DiaryNoteView

enum class ItemType(@param:LayoutRes @field:LayoutRes
                    val layoutRes: Int) {
  Day(R.layout.item_day) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
      return DayViewHolder(view)
    }
  },
  DayTime(R.layout.item_day_time) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
      return DayTimeViewHolder(view)
    }
  },
  DiaryNote(R.layout.item_diary_note) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
      // Margins are written straight into the inflated view's layout params, which must be
      // MarginLayoutParams. Start and bottom get half the content margin.
      val contentMarginHalf = view.resources.getDimensionPixelSize(R.dimen.content_margin_half)
      val layoutParams = view.layoutParams as MarginLayoutParams
      layoutParams.marginStart = contentMarginHalf
      layoutParams.bottomMargin = contentMarginHalf
      return DiaryItemViewHolder(view as DiaryNoteView)
    }
  },
  DiaryEmotion(R.layout.item_diary_emotion) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
      val contentMarginHalf = view.resources.getDimensionPixelSize(R.dimen.content_margin_half)
      val layoutParams = view.layoutParams as MarginLayoutParams
      layoutParams.marginStart = contentMarginHalf
      // The top gets a quarter: a half margin of 12px gives start 12, top 6 and bottom 12.
      layoutParams.topMargin = contentMarginHalf / 2
      layoutParams.bottomMargin = contentMarginHalf
      return DiaryItemViewHolder(view as DiaryEmotionView)
    }
  };

  /**
   * Each constant builds the holder for a view inflated from its own layoutRes, so the view's
   * class must match the cast inside.
   */
  abstract fun createViewHolder(view: View): RecyclerView.ViewHolder
}
