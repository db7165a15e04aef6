package app.catalogmodal

import app.billing.EmotionCatalog
import app.billing2.Envelope
import app.catalog.CatalogModalViewModel
import app.catalog.ModalCatalogRouter
import app.catalog3.CatalogItem
import app.channels.TimestampState
import app.diary.model.Subcategory
import flow.setValue
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What a tap in the modal catalog does. Picking one emotion ([CatalogSelection.Single]) sends its
 * id to the recipient on [TimestampState.latestTimestamp] and closes the catalog; marking several
 * ([CatalogSelection.Multi]) checks and unchecks them until the presenter sends the marked ids.
 */
internal class CatalogClickDelegate(
    private val params: CatalogModalParams,
    private val viewModel: CatalogModalViewModel,
    private val router: ModalCatalogRouter,
    private val catalogService: EmotionCatalog,
    private val channel: TimestampState,
) {

    inner class Selection {
        /** Marks or unmarks the emotion ([CatalogSelection.Multi]), or picks it. */
        fun toggle(emotion: Subcategory) {
            when (val selection = params.selection) {
                is CatalogSelection.Multi -> selection.toggle(emotion.id)
                is CatalogSelection.Single -> pick(emotion)
            }
        }

        /** Makes the emotion a favourite. */
        fun edit(emotion: Subcategory) {
            catalogService.addEmotion(emotion)
        }
    }

    inner class Commands {
        /** The bookmark row ("Favorites"): emitting on it shows the favourites tip (the view model's closeEvent). */
        val selectionCleared: MutableSharedFlow<Unit> = viewModel.closeEvent
    }

    val selection = Selection()

    val commands = Commands()

    /** A marked or unmarked emotion row; the adapter redraws it. */
    fun onEmotionClick(item: CatalogItem.EmotionItem) {
        mark(item, item.emotion)
    }

    /** A marked or unmarked favourite; the adapter redraws it. */
    fun onFavoriteClick(item: CatalogItem.FavoriteEmotionItem) {
        mark(item, item.emotion)
    }

    /** The emotion is chosen. */
    fun onCategoryLongClick(emotion: Subcategory) {
        selection.toggle(emotion)
    }

    private fun mark(item: CatalogItem.Selectable, emotion: Subcategory) {
        val selection = params.selection
        if (selection is CatalogSelection.Multi) {
            item.setChecked(selection.toggle(emotion.id))
        } else {
            pick(emotion)
        }
    }

    private fun pick(emotion: Subcategory) {
        channel.latestTimestamp.setValue(Envelope(params.recipient, emotion.id))
        router.navigateBack()
    }
}
