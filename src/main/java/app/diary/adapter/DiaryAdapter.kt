/*
 * Feeds a grid RecyclerView with a flat list of diary rows: day headers, notes and single
 * emotions. Each row's ItemType ordinal serves as its view type. onCreateViewHolder turns that
 * number back into the enum constant, which inflates the view and builds the holder, and
 * onBindViewHolder passes the row to the holder. Clicks from note and emotion views come back
 * through the listener interfaces and are forwarded to listener. onAttachedToRecyclerView must run
 * before section text is asked for, because it creates the resources, title formatter and span
 * lookup.
 */
package app.diary.adapter

import app.diary.adapter.ListItem.DayHeader
import app.diary.adapter.ListItem.EmotionEntry
import app.diary.adapter.ListItem.NoteItem
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.l4digital.fastscroll.FastScroller
import app.diary.holder.Bindable
import app.diary.holder.DayViewHolder
import io.prirerix.feelingsdiary.view.DiaryEmotionView
import io.prirerix.feelingsdiary.view.DiaryNoteView
import app.diary.model.Emotion
import app.diary.model.Note
import app.ui.sheet.ViewRecycler

class DiaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiaryNoteView.OnNoteListener,
  DiaryEmotionView.OnEmotionListener, FastScroller.SectionIndexer {

  /**
   * Set in onAttachedToRecyclerView; reading this or titleFormatter before attach throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var resources: Resources
  private lateinit var titleFormatter: DayViewHolder.TitleFormatter

  var listener: ItemListener? = null
  /**
   * Replaced on every attach by a lookup built over items and spanCount.
   */
  var spanSizeLookup: ItemSpanSizeLookup? = null
  /**
   * Read only in onAttachedToRecyclerView, so set it before the adapter is attached; the Int is
   * passed by value, so a later change does not reach the lookup.
   */
  var spanCount = 0
  @JvmField var items = arrayListOf<ListItem>()

  /**
   * Shared by every note view this adapter creates, so emotion and tag child views dropped by one
   * note row can be reused by another.
   */
  private val emotionViewPool = ViewRecycler<DiaryEmotionView>()
  private val tagViewPool = ViewRecycler<TextView>()

  override fun getItemCount() = items.size

  /**
   * Needs a DayHeader at or before position. For an item at 7 whose header sits at 4, the loop
   * stops at 4 and that header's title becomes the fast-scroll text.
   */
  override fun getSectionText(position: Int): CharSequence {
    var adapterPosition = position
    // Walk back to the day header the item belongs to
    while (items[adapterPosition] !is DayHeader) {
      adapterPosition--
    }
    val dayHeader = items[adapterPosition] as DayHeader
    return titleFormatter.formatTitle(dayHeader.dayOfMonth, dayHeader.timestamp, resources)
  }

  override fun getItemViewType(position: Int): Int {
    // The ordinal is the view type, so reordering ItemType constants changes every view type
    // number.
    return (items[position] as ListItem).type.ordinal
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    resources = recyclerView.resources
    titleFormatter = DayViewHolder.TitleFormatter(resources)
    // The cast needs a GridLayoutManager; any other layout manager throws ClassCastException here.
    val layoutManager = recyclerView.layoutManager as GridLayoutManager
    spanSizeLookup = ItemSpanSizeLookup(recyclerView.resources, items, spanCount)
    layoutManager.spanSizeLookup = spanSizeLookup
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Reverses getItemViewType: the ordinal indexes the enum constants in declaration order.
    val itemType = ItemType.values()[viewType]
    val view = LayoutInflater.from(parent.context).inflate(itemType.layoutRes, parent, false)
    val viewHolder = itemType.createViewHolder(view)
    // Note views get the shared pools and the note listener, emotion views only the emotion
    // listener, and day views no wiring.
    if (view is DiaryNoteView) {
      view.emotionViewPool = emotionViewPool
      view.tagViewPool = tagViewPool
      view.setOnNoteListener(this)
    } else if (view is DiaryEmotionView) {
      view.setOnEmotionListener(this)
    }
    return viewHolder
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as Bindable).bind(items[position])
  }

  /**
   * Shows the given list: the same list object stays in place (the span lookup holds it), its
   * content is replaced and the whole grid is redrawn.
   */
  fun setItems(newItems: List<ListItem>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  /** [setItems] under the name the search screen calls. */
  fun submitList(newItems: List<ListItem>) = setItems(newItems)

  /** Puts [item] in place of the shown item of the same note and redraws that row; a note not shown is ignored. */
  fun updateItem(item: ListItem) {
    // indexOf finds the first item equal to item by its equals.
    val index = items.indexOf(item)
    if (index != -1) {
      items[index] = item
      notifyItemChanged(index)
    }
  }

  fun updateNote(item: NoteItem) {
    // Matches by note id rather than by equality, so a changed note still finds its old row.
    // removeAt followed by add at the same index leaves every other row where it was.
    val position = items.indexOfFirst { it is NoteItem && it.note.id == item.note.id }
    if (position != -1) {
      items.removeAt(position)
      items.add(position, item)
      notifyItemChanged(position)
    }
  }

  override fun onNoteClick(id: Long) {
    listener?.onNoteOpened(id)
  }

  /**
   * Takes the first EmotionEntry whose note id equals the emotion's updatedAt and reports its note
   * as removed; when none matches, nothing is reported.
   */
  override fun onEmotionClick(emotion: Emotion) {
    items.filterIsInstance<EmotionEntry>()
        .firstOrNull { item -> item.note.id == emotion.updatedAt }
        ?.let { listener?.onNoteRemoved(it.note) }
  }

  override fun onEmotionLongClick(emotion: Emotion) {
    // updatedAt is passed on as the id of the note to open.
    listener?.onNoteOpened(emotion.updatedAt)
  }

  override fun onNoteItemLongClick(note: Note) {
    listener?.onNoteRemoved(note)
  }
}
