/*
 * Shows a list of note items in a RecyclerView grid, choosing a layout and view holder for each
 * item's ItemType and sending clicks from note and emotion views to one ItemListener. When
 * attached, it reads the grid's span count and installs a span-size lookup that shares the same
 * item list. It therefore needs a RecyclerView that uses GridLayoutManager. Taps on notes and long
 * presses on emotions open a note by id, while long presses on notes and taps on emotions ask the
 * listener to remove a note.
 */
package app.catalog2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.diary.adapter.ItemListener
import app.diary.adapter.ItemSpanSizeLookup
import app.diary.adapter.ItemType
import app.diary.adapter.ListItem
import app.diary.holder.Bindable
import app.diary.model.Emotion
import app.diary.model.Note
import io.prirerix.feelingsdiary.view.DiaryEmotionView
import io.prirerix.feelingsdiary.view.DiaryNoteView

class DiaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiaryNoteView.OnNoteListener, DiaryEmotionView.OnEmotionListener {

    /**
     * Passed by reference to the span-size lookup in onAttachedToRecyclerView, so the lookup and
     * getItemCount read the same contents.
     */
    private val items = arrayListOf<ListItem.NoteItem>()

    /**
     * Optional receiver for every click; while it is null, clicks are dropped.
     */
    var listener: ItemListener? = null
    private var spanLookup: ItemSpanSizeLookup? = null
    private var spanCount: Int = 0

    override fun getItemCount(): Int = items.size

    /**
     * onCreateViewHolder turns this ordinal back into an ItemType through ItemType.values(), so
     * both sides rely on the same enum order.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws unless the RecyclerView already has a GridLayoutManager set.
        val manager = recyclerView.layoutManager as GridLayoutManager
        spanCount = manager.spanCount
        spanLookup = ItemSpanSizeLookup(recyclerView.resources, items, spanCount)
        manager.spanSizeLookup = spanLookup
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = ItemType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(itemType.layoutRes, parent, false)

        // Only views that are DiaryNoteView or DiaryEmotionView get this adapter as their click
        // listener; any other layout gets none.
        return itemType.createViewHolder(itemView).apply {
            when (itemView) {
                is DiaryNoteView -> itemView.setOnNoteListener(this@DiaryAdapter)
                is DiaryEmotionView -> itemView.setOnEmotionListener(this@DiaryAdapter)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Bindable).bind(items[position])
    }

    override fun onNoteClick(id: Long) {
        listener?.onNoteOpened(id)
    }

    override fun onEmotionClick(emotion: Emotion) {
        // An emotion is matched to its entry when the entry note's id equals the emotion's
        // updatedAt.
        val entry = items.filterIsInstance<ListItem.EmotionEntry>()
            .firstOrNull { it.note.id == emotion.updatedAt }
        // With no listener, the safe call skips the whole call, including its argument. Otherwise
        // the matched entry's note is passed on for removal.
        listener?.onNoteRemoved(entry!!.note)
    }

    override fun onEmotionLongClick(emotion: Emotion) {
        // updatedAt is passed as a note id, the same pairing the tap handler uses to find the
        // entry.
        listener?.onNoteOpened(emotion.updatedAt)
    }

    override fun onNoteItemLongClick(note: Note) {
        listener?.onNoteRemoved(note)
    }

}
