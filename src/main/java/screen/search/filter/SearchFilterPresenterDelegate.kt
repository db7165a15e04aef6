/*
 * Keeps a diary search filter in step with selections that come back from other screens and with
 * edits made in the filter curtain, and re-renders the search whenever the filter changes. The
 * constructor starts four collectors in the screen scope, each on a stream passed through
 * filterForMe. One copies content state into the store. The other three merge tag, emotion-id and
 * person selections into the filter. The listener callbacks read the latest filter from the store,
 * build a changed copy, and give it to the renderer along with the current items.
 */
package screen.search.filter

import android.os.Bundle
import app.billing.Navigator
import app.billing2.SearchFilterConfig
import app.billing2.copy
import app.channels.ContentState
import app.channels.HistoryState
import app.channels.ItemListState
import app.channels.TimestampState
import app.diary.SearchRoute
import app.diary.SearchScreen
import app.diary.model.Emotion
import app.filter.SearchFilterCurtain
import kotlinx.coroutines.delay
import app.moods.intToBytes
import app.recipient.Recipient
import app.recipient.filterForMe
import app.recipient.navigate
import app.scope.screenScope
import app.settings.DiaryFlows
import flow.latestValue
import flow.setValue
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.person.PersonFragment
import io.prirerix.feelingsdiary.screen.tags.TagsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@FlowPreview
@ExperimentalCoroutinesApi
class SearchFilterPresenterDelegate(
    private val store: SearchScreen,
    private val navigator: SearchRoute,
    private val renderer: Navigator,
    private val itemSource: DiaryFlows,
    content: ContentState,
    items: ItemListState,
    timestamps: TimestampState,
    history: HistoryState
) : Recipient, SearchFilterCurtain.SearchFilterListener {


    init {
        val contentFlow = filterForMe(content.state)
        store.screenScope.launch {
            contentFlow.collect { store.state.setValue(it) }
        }
        val itemsFlow = filterForMe(items.items)
        store.screenScope.launch {
            itemsFlow.collect { items ->
                if (!currentFilter.diaryTags.containsAll(items) || !items.containsAll(currentFilter.diaryTags)) {
                    store.resetState()
                    renderer.render(
                        currentFilter.copy(diaryTags = items),
                        itemSource.items()
                    )
                }
            }
        }
        val timestampsFlow = filterForMe(timestamps.timestamps)
        store.screenScope.launch {
            timestampsFlow.collect { ts ->
                val emotionsTs = currentFilter.diaryEmotions.map { it.id }
                if (!emotionsTs.containsAll(ts) || !ts.containsAll(emotionsTs)) {
                    val mutableEmotions = currentFilter.diaryEmotions.toMutableList()
                    var modified = false
                    // Drops every emotion whose id is no longer selected. For example, filter ids
                    // [1, 2] with incoming [2, 3] removes 1 here.
                    mutableEmotions.filter { it.id !in ts }
                        .forEach { e ->
                            mutableEmotions.remove(e)
                            modified = true
                        }
                    // Continuing the example, id 3 is new, so an Emotion holding only that id is
                    // created, saved through emotionDao and appended, giving [2, 3].
                    ts.filter { it !in emotionsTs }
                        .forEach {
                            mutableEmotions.add(
                                Emotion().apply {
                                    id = it
                                    renderer.emotionDao.saveEmotion(this)
                                }
                            )
                            modified = true
                        }
                    // The filter is reset and re-rendered only when the list was actually edited.
                    if (modified) {
                        store.resetState()
                        renderer.render(
                            currentFilter.copy(diaryEmotions = mutableEmotions),
                            itemSource.items()
                        )
                    }
                }
            }
        }
        val historyFlow = filterForMe(history.entries)
        store.screenScope.launch {
            historyFlow.collect { a ->
                if (!currentFilter.diaryPeople.contains(a)) {
                    store.resetState()
                    val mutableRW = currentFilter.diaryPeople.toMutableList().apply {
                        add(a)
                    }
                    renderer.render(
                        currentFilter.copy(diaryPeople = mutableRW),
                        itemSource.items()
                    )
                }
            }
        }
    }

    /**
     * Has no backing field, so each read takes the store's latest config. This lets the collectors
     * and callbacks always build on the newest filter.
     */
    private val currentFilter: SearchFilterConfig
        get() = store.config.latestValue

    override fun onPersonClicked(id: Long) {
        navigator.navigate(
            R.id.personFragment, PersonFragment.newArgs(id)
        )
    }

    /**
     * Holds the pending place-input work so that the next keystroke can cancel it.
     */
    private var placeInputJob: Job? = null
    override fun onPlaceChanged(place: String) {
        store.resetState()
        placeInputJob?.cancel()
        // The filter update is sent at once, and the item refresh waits 1000 ms. If another change
        // arrives within that second, this job is cancelled during the delay and only the last
        // change reloads items.
        placeInputJob = store.screenScope.launch(Dispatchers.Default) {
          renderer.update(
              currentFilter.copy(place = place)
          )
            delay(1000L)
            val items = itemSource.items()
            renderer.showItems(items = items)
        }
    }

    override fun onPersonRemoved(id: Long) {
        val mPeople = currentFilter.diaryPeople.toMutableList()
        // Removes only the first person with this id. If no person matches, an unchanged copy is
        // still rendered.
        mPeople.firstOrNull { it.id == id }?.let {
            mPeople.remove(it)
        }
        renderer.render(
            currentFilter.copy(
                diaryPeople = mPeople
            ), itemSource.items()
        )
    }

    override fun onAddPersonRequested() {
        navigator.navigate(
            R.id.peopleFragment,
            Bundle().apply {
                // Passes this recipient's id so that the people screen's selection can be routed
                // back here.
                putString("RECIPIENT", recipientId)
            }
        )
    }

    override fun onEmotionRemoveRequested(attachment: Long, id: Long) {
        val mEmotions = currentFilter.diaryEmotions.toMutableList()
        mEmotions.firstOrNull { it.id == id }?.let {
            mEmotions.remove(it)
        }
        renderer.render(
            currentFilter.copy(
                diaryEmotions = mEmotions
            ), itemSource.items()
        )
    }

    override fun onEmotionEditRequested(id: Long) {
    }

    override fun onAddEmotionRequested() {
        navigator.navigate(
            R.id.modalCatalogFragment,
            Bundle().apply {
                putString("RECIPIENT", recipientId)
                // Emotions already in the filter are excluded from the catalog, which opens with
                // multiple selection and unchecking allowed.
                putLongArray("KEY_EXCLUDE_IDS", currentFilter.diaryEmotions.map { e -> e.id }.toLongArray())
                putBoolean("KEY_MULTIPLY_SELECTION", true)
                putBoolean("KEY_ALLOW_UNCHECK", true)
            }
        )
    }

    override fun onAddTagRequested() {
        navigator.navigate(
            R.id.tagsFragment,
            TagsFragment.newInstance(
                recipientId, currentFilter.diaryTags.map {
                    // Each tag id is converted to Int and then to bytes, and all the bytes are
                    // joined into one flat array for the tags screen.
                    it.id.toInt().intToBytes()
                }.flatMap {
                    it.toList()
                }.toByteArray()
            )
        )
    }

    /**
     * Replaces the whole filter with a default SearchFilterConfig instead of clearing fields one
     * by one.
     */
    override fun onResetFilters() {
        renderer.render(
            SearchFilterConfig(),
            itemSource.items()
        )
    }

    override fun onStrengthChanged(strength: Int) {
        // Store state is reset before the new minimum strength is rendered.
        store.resetState()
        renderer.render(
            currentFilter.copy(minStrength = strength), itemSource.items()
        )
    }
}
