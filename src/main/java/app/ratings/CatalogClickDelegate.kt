package app.ratings

import app.billing.DiaryService
import app.billing.EmotionCatalog
import app.catalog2.MainFragment2
import app.catalog2.MainRouter
import app.channels.SettingsState
import app.diary.model.Subcategory
import app.settings.PreferenceStore
import flow.BooleanPreference
import flow.emitUnit
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What a tap in the main catalog does: choosing an emotion starts a new note with it, which opens
 * in the editor when the "edit on create" setting is on and otherwise shows on the diary page.
 */
class CatalogClickDelegate(
    private val viewModel: MainFragment2,
    private val router: MainRouter,
    private val catalogService: EmotionCatalog,
    private val diaryService: DiaryService,
    private val preferenceStore: PreferenceStore,
    private val mainChannel: SettingsState,
) {
    /** PrefKeys.editOnCreate (held in PreferenceStore.themeFlow). */
    @Suppress("UNCHECKED_CAST")
    private val editOnCreate by preferenceStore.themeFlow.value as BooleanPreference<Boolean, Boolean>

    inner class Actions {
        /** The main catalog has no marked emotions: a tap chooses the emotion like [select]. */
        fun toggle(emotion: Subcategory) = select(emotion)

        fun select(emotion: Subcategory) {
            val note = diaryService.createNote(emotion.id)
            if (editOnCreate) {
                router.navigateToEditor(note.id)
            } else {
                // The main screen turns to the diary page on this.
                mainChannel.secondaryItems.emitUnit()
            }
        }
    }

    inner class Store {
        /** The bookmark row ("Favorites"): emitting on it shows the favourites tip (the page's settings flow). */
        fun clearSelection(): MutableSharedFlow<Unit> = viewModel.getSettings()
    }

    val actions = Actions()

    val store = Store()

    /** Makes the emotion a favourite. */
    fun selectCategory(category: Subcategory) {
        catalogService.addEmotion(category)
    }
}
