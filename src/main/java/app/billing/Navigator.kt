package app.billing

import app.billing2.SearchFilterConfig
import app.diary.adapter.ListItem
import app.diary.model.Note
import app.moods.bytesToIntArray
import app.settings.CatalogStore
import app.settings.Repository

/**
 * The search of the diary: keeps the filter, searches the diary's items with it and publishes on
 * [state] the filter and the items that pass it, each found note under its day and period
 * headers. The search starts with no filter, which every note passes.
 */
class Navigator(
    @JvmField val state: Repository,
    /** Gives a picked emotion its catalog name and colour (saveEmotion). */
    @JvmField val emotionDao: CatalogStore
) {
    @Volatile
    private var config = SearchFilterConfig("", "", emptyList(), emptyList(), emptyList(), -1)

    init {
        state.config.tryEmit(config)
    }

    /** Sets the filter and searches [items] with it. */
    fun render(config: SearchFilterConfig, items: List<ListItem>) {
        update(config)
        setItems(items)
    }

    /** Sets the filter; the found items follow with the next [setItems]. */
    fun update(config: SearchFilterConfig) {
        this.config = config
        state.config.tryEmit(config)
    }

    fun updateFilter(config: SearchFilterConfig) = update(config)

    /** Searches [items] (the diary's list) with the current filter and publishes what passes. */
    fun setItems(items: List<ListItem>) {
        val config = config
        val found = ArrayList<ListItem>()
        var day: ListItem? = null
        var period: ListItem? = null
        for (item in items) {
            when (item) {
                is ListItem.DayHeader -> {
                    day = item
                    period = null
                }
                is ListItem.DayTimeHeader -> period = item
                is ListItem.NoteItem -> if (matches(item.note, config)) {
                    day?.let { found.add(it) }
                    period?.let { found.add(it) }
                    day = null
                    period = null
                    found.add(item)
                }
            }
        }
        state.items.tryEmit(found)
    }

    fun showItems(items: List<ListItem>) = setItems(items)

    /**
     * A note passes when its title, text, place or an emotion name holds the query, its place holds the
     * place, it has all the people, tags and emotions of the filter and, with a minimum strength,
     * an emotion at least that strong.
     */
    private fun matches(note: Note, config: SearchFilterConfig): Boolean {
        val emotions = note.emotions.orEmpty()
        val query = config.query.trim()
        if (query.isNotEmpty() && (listOf(note.title, note.body, note.location) + emotions.map { it.name })
                .none { it != null && it.contains(query, ignoreCase = true) }) return false
        val place = config.place.trim()
        if (place.isNotEmpty() && !note.location.contains(place, ignoreCase = true)) return false
        if (config.personIds.isNotEmpty()) {
            val people = note.image?.let { bytesToIntArray(it).toList() }.orEmpty()
            if (!people.containsAll(config.personIds)) return false
        }
        if (!note.diaryTags.orEmpty().containsAll(config.diaryTags)) return false
        if (!emotions.map { it.id }.containsAll(config.diaryEmotions.map { it.id })) return false
        if (config.minStrength != -1 && emotions.none { it.strength >= config.minStrength }) return false
        return true
    }
}
