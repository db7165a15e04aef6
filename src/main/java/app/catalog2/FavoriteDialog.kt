package app.catalog2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.diary.model.Category
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.prirerix.feelingsdiary.R

/** What the catalog page passes to the favourites dialog. */
class FavoriteDialogOptions {
    var isEdit = false
    var category: Category? = null
    var showColorPicker = false
    var fragmentManager: FragmentManager? = null
}

/**
 * The favourites tip of the catalog page (how to make an emotion a favourite); its one button
 * just closes it.
 */
class FavoriteDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.layout_favorites_tip)
            .setPositiveButton(R.string.got_it, null)
            .create()

    companion object {
        const val TAG = "FavoriteDialog"

        fun create(options: FavoriteDialogOptions) = FavoriteDialog()
    }
}
