/*
 * Shows a list of people as chips in a ChipGroup that keeps one trailing non-person child, and
 * turns taps into calls on PeopleChipListener. setPeople first makes the number of person chips
 * equal the list size, taking chips from a pool before inflating new ones, then rebinds every chip
 * in order. Each click listener is a ViewClickListener tagged with a companion code that tells the
 * whole chip, its close icon and the add chip apart.
 */
package app.listener

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.diary.model.Attachment
import app.diary.model.name
import app.ui.sheet.ViewRecycler
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.prirerix.feelingsdiary.R

class PeopleChipController(@JvmField val chipGroup: ChipGroup,
                           @JvmField val onPeopleListener: PeopleChipListener) {

    private val context: Context = chipGroup.context
    /**
     * Chips taken out of the group are parked here, and obtain hands them back before any new chip
     * is inflated.
     */
    private val chipPool = ViewRecycler<Chip>()

    init {
        val add: Chip = chipGroup.findViewById(R.id.editor_c_add)
        add.setOnClickListener(ViewClickListener(this, VIEW_ADD_CHIP))
    }

    fun setPeople(people: List<Attachment>) {
        ensureChildCount(people)
        people.forEachIndexed { index, person ->
            val child = chipGroup.getChildAt(index) as Chip
            // Newlines become spaces so a multi-line name stays on one chip line.
            val name = person.name.replace('\n', ' ')
            val details = person.data
            child.text = name
            child.id = person.id.toInt()
            if (details == null) {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_person)
                child.chipIcon = icon
            } else {
                // decodeByteArray returns null for bytes it cannot decode, and the chip then gets
                // a BitmapDrawable with no bitmap instead of the default person icon.
                val photo: Bitmap? = BitmapFactory.decodeByteArray(details, 0, details.size)
                child.chipIcon = BitmapDrawable(context.resources, photo)
            }
        }
    }

    private fun ensureChildCount(people: List<Attachment>) {
        // childCount - 1 leaves out the trailing child, so for 2 people both loops settle at 3
        // children.
        while (chipGroup.childCount - 1 < people.size) {
            val next = chipPool.obtain() ?: createNewChip()
            // Listeners and the close icon are set on every added chip, pooled ones included, so a
            // reused chip is fully set up again.
            next.setOnClickListener(
                ViewClickListener(this, VIEW_WHOLE_CHIP))
            next.setOnCloseIconClickListener(
                ViewClickListener(this, VIEW_CLOSE_ICON_CHIP))
            next.setCloseIconResource(R.drawable.ic_cross)
            next.isCloseIconVisible = true
            chipGroup.addView(next, chipGroup.childCount - 1)
        }
        while (chipGroup.childCount - 1 > people.size) {
            // Chips are taken from the front; since setPeople rebinds all remaining chips
            // afterwards, which ones go does not matter.
            val remove = 0
            val old = chipGroup.getChildAt(remove) as Chip
            chipGroup.removeViewAt(remove)
            chipPool.recycle(old)
        }
    }

    private fun createNewChip(): Chip {
        val style = R.layout.view_chip_add_large
        // Inflating with the group as parent but not attaching gives the chip the group's layout
        // params; the layout's root must be a Chip or the cast fails.
        val view = LayoutInflater.from(context).inflate(style, chipGroup, false)
        return view as Chip
    }

    interface PeopleChipListener {
        fun onAddPersonRequested()
        fun onPersonRemoved(id: Long)
        fun onPersonClicked(id: Long)

        /** onPersonClicked, under the name the chips' click listener calls. */
        fun onPersonClick(id: Long) = onPersonClicked(id)
    }

    companion object {
        /**
         * Codes passed to ViewClickListener to mark whether the whole chip, its close icon or the
         * add chip was tapped.
         */
        private const val VIEW_WHOLE_CHIP = 0
        private const val VIEW_CLOSE_ICON_CHIP = 1
        private const val VIEW_ADD_CHIP = 2
    }
}
