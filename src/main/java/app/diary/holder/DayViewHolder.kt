/*
 * Shows the title of a day header row and formats such titles for both the row and the adapter's
 * fast-scroll text. TitleFormatter either returns a string resource or formats the timestamp as a
 * day name plus date. It uses the first configured locale and the zone in RippleColorUtils.UTC,
 * then upper-cases the day name.
 */
package app.diary.holder

import app.diary.adapter.ListItem
import app.diary.adapter.ListItem.DayHeader
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.moods.RippleColorUtils
import io.prirerix.feelingsdiary.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DayViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable {

  private val title: TextView
  private val formatter: TitleFormatter

  init {
    title = itemView.findViewById(R.id.item_tv_day)
    // Each holder keeps its own formatter, built from the view's resources.
    formatter = TitleFormatter(itemView.resources)
  }

  override fun bind(item: ListItem) {
    val dayHeader = item as DayHeader
    val titleString =
        formatter.formatTitle(dayHeader.dayOfMonth, dayHeader.timestamp, title.resources)
    title.text = titleString
  }

  class TitleFormatter(resources: Resources) {
    /**
     * On Android N and later the first of the configured locales is used; older versions read the
     * single deprecated locale.
     */
    private val locale: Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
          resources.configuration.locales[0]
        else @Suppress("DEPRECATION")
          resources.configuration.locale
    private val formatter: SimpleDateFormat
    private val date: Date

    init {
      formatter = SimpleDateFormat("E, dd MMMM", locale)
      // The timestamp is read in this zone, not the device's default.
      formatter.timeZone = RippleColorUtils.UTC
      // One Date is reused, and only its time changes on each call.
      date = Date()
    }

    fun formatTitle(@StringRes titleId: Int,
        timestamp: Long, resources: Resources): String {
      // A non-zero first argument is taken as a string resource id and wins over the timestamp.
      if (titleId != 0) {
        return resources.getString(titleId)
      }
      date.time = timestamp
      var titleString = formatter.format(date)
      // Upper-case the part in front of the comma (the day name)
      val splatted = titleString.split(',', ignoreCase = true)
      // In an English locale "Mon, 05 March" splits into "Mon" and " 05 March" and becomes "MON,
      // 05 March". Text with no comma, or with an empty part before it, is returned unchanged.
      if (splatted.size >= 2 && splatted[0].isNotEmpty()) {
        val oldTitlePart = splatted[0]
        val newTitlePart = splatted[0].uppercase(locale)
        titleString = titleString.replace(oldTitlePart + ',', newTitlePart + ',')
      }
      return titleString
    }
  }
}
