/*
 * Keeps the diary in memory in two linked forms and patches both as notes, emotions and tags
 * change. One form is the day → period → note tree in diary; the other is the flat list in
 * listItems. loadDiary rebuilds both from the database, while removeNote, createNote, updateNote
 * and updateEmotion write to the DAO first and then adjust the tree and the list. Three coroutines
 * started in init react to tag events, catalog removals and the notify preference. DAO calls lock
 * on the DAO object, the tree through withDiary and the flat list through withItems. Most changes
 * end by publishing to stateHolder and calling refreshToday, so the today list follows the tree.
 */
package app.billing

import app.data.DiaryDatabaseHolder
import app.diary.adapter.ListItem
import app.diary.db.EmotionGroupDao
import app.diary.model.Emotion
import app.diary.model.Note
import app.diary.model.Subcategory
import app.events.CatalogEvent
import app.events.SearchEvent
import app.events.TagEvent
import app.moods.RippleColorUtils
import app.moods.bytesToIntArray
import app.moods.intToBytes
import app.settings.CatalogStore
import app.settings.DiaryFlows
import app.settings.PeopleStore
import app.settings.PreferenceStore
import app.settings.TagsStore
import app.timeline.DayGroup
import app.timeline.DayGroupComparator
import app.timeline.DayList
import app.timeline.NoteTimes
import app.timeline.PeriodGroup
import app.timeline.PeriodGroupComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import flow.latestValue
import flow.setValue
import io.prirerix.feelingsdiary.R
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Milliseconds in 24 hours. Times plus a raw offset are cut down to a multiple of this to get the
 * local midnight of their day.
 */
private const val ONE_DAY = 86_400_000L

class DiaryService(
    val emotionStore: CatalogStore,
    val stateHolder: DiaryFlows,
    val preferences: PeopleStore,
    val tagStore: TagsStore,
    @JvmField val database: DiaryDatabaseHolder,
    preferenceStore: PreferenceStore
) {
    /**
     * Days sorted by DayGroupComparator, each holding PeriodGroups of note items. removeNote and
     * updateNote prune it in place, while loadDiary builds a new DayList and hands it to the diary
     * actions.
     */
    @JvmField var diary = DayList()
    /**
     * The flat list of day headers, period headers and note items. Only ArrayList copies of it are
     * emitted to stateHolder.listItems, so collectors never hold the list being mutated.
     */
    @JvmField val listItems = ArrayList<ListItem>()
    /**
     * Read through a delegate on the notify flow each time it is used. When true, refreshToday
     * emits null instead of today's items.
     */
    private val feltTodayHidden: Boolean by preferenceStore.getNotifyFlow()


    init {
        // The three collectors below run on Default dispatcher threads, so their reads and writes
        // of listItems go through withItems.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            tagStore.events.collect { event ->
                if (event is TagEvent.TagInUse) {
                    val tag = event.tag
                    // Only NoteEntry items are checked. If any of their notes carries the tag's
                    // id, the search UI is sent the closed event.
                    if (withItems { listItems.filterIsInstance<ListItem.NoteEntry>()
                            .any { it.note.diaryTags.any { it.id == tag.id } } }
                    ) {
                        stateHolder.searchEvent.tryEmit(SearchEvent.SearchEventClosed)
                    }
                } else if (event is TagEvent.TagDeleted) {
                    val tag = event.tag
                    // Tracks whether any note lost the tag, so the closed event is emitted at most
                    // once per deletion.
                    var changed = false
                    // every note holding the tag gets a copy of its tags without it
                    withItems { for (entry in listItems.filterIsInstance<ListItem.NoteEntry>()) {
                        if (entry.note.diaryTags.any { it.id == tag.id }) {
                            // A new list is built rather than editing in place, since resolveTags
                            // can assign a read-only list. The match above goes by id, but remove
                            // goes by equality of the tag object.
                            val diaryTags = ArrayList(entry.note.diaryTags)
                            diaryTags.remove(tag)
                            entry.note.diaryTags = diaryTags
                            changed = true
                        }
                    } }
                    if (changed) {
                        stateHolder.searchEvent.tryEmit(SearchEvent.SearchEventClosed)
                    }
                }
            }
        }
        scope.launch {
            // Removing a category runs removeEmotion once for each emotion it held. Other catalog
            // events are ignored.
            emotionStore.events.collect { event ->
                when (event) {
                    is CatalogEvent.EmotionRemoved -> {
                        removeEmotion(event.emotion)
                    }

                    is CatalogEvent.CategoryRemoved -> {
                        for (emotion in event.category.emotions) {
                            removeEmotion(emotion)
                        }
                    }
                    else -> {}
                }
            }
        }
        scope.launch {
            // Every emission of the notify preference reruns refreshToday, so toggling it shows or
            // hides the today list at once.
            preferenceStore
                .getNotifyFlow()
                .collect { refreshToday() }
        }
    }

    /**
     * Pass the matching [Emotion] of existing [ListItem.NoteItem]s to the [emotionStore]
     * and notify the item change
     */
    private fun removeEmotion(subcategory: Subcategory) {
        // In each note item, only the first emotion whose id equals the subcategory id is handled.
        // That emotion is passed to saveEmotion, emotion-only items are rebound, and the item is
        // reported as changed.
        withItems { for (item in listItems) {
            if (item is ListItem.NoteItem) {
                val emotions = item.note.emotions
                emotions.firstOrNull { it.id == subcategory.id }?.let {
                    emotionStore.saveEmotion(it)
                    if (item.note.isEmotionOnly()) item.bind(item.note)
                    stateHolder.notifyItemChanged(item)
                }
            }
        } }
    }

    /**
     * Set only by removeNote when it notifies, to a DeleteNoteAction that holds the indexes the
     * note had. Every other write in this class clears it, because those indexes stop matching
     * once the data changes.
     */
    @JvmField var pendingRefresh: (() -> Any?)? = null

    /**
     * Delete the note from the db, keep a locked placeholder with its id
     * and remove it from the diary
     */
    fun removeNote(note: Note, notify: Boolean = true) {
        // Delete and re-insert run under one lock, so no other DAO call from this class falls
        // between them. loadDiary filters out locked notes, so the placeholder row stays in the
        // database without being shown.
        synchronized(database.database.diaryDao()) {
            database.database.diaryDao().deleteGroup(note)
            database.database.diaryDao().insertGroup(Note().apply {
                id = note.id
                locked = true
            })
        }
        // Drops any DeleteNoteAction stored by an earlier removeNote, because the indexes it holds
        // no longer match.
        pendingRefresh = null

        // Remove the note by its id from [diary] and [listItems] and publish the list
        withItems {
            val items = this
            // A mutable box, so the index can be lowered below as headers are removed. The final
            // value is what DeleteNoteAction receives.
            val indexOfItem = Ref.IntRef()
            indexOfItem.element = items.indexOfFirst {
                it is ListItem.NoteItem && it.note.id == note.id
            }
            // Anything is removed only when the note is found at every level: the flat list, its
            // day, its period and the period's items. Otherwise nothing is published.
            if (indexOfItem.element != -1) {
                val item = items[indexOfItem.element] as ListItem.NoteItem
                val indexOfDay = diary.indexOfNoteDay(item)
                if (indexOfDay != -1) {
                    val day = diary.days[indexOfDay]
                    val indexOfPeriod = day.indexOfNotePeriod(item)
                    if (indexOfPeriod != -1) {
                        val period = day.dayTimes[indexOfPeriod]
                        val indexOfNote = period.items.indexOf(item)
                        if (indexOfNote != -1) {
                            val removed = period.items.removeAt(indexOfNote)
                            items.removeAt(indexOfItem.element)
                            // Worked example: the list [Day, Period, Note] with the note at 2
                            // becomes [Day, Period] and then [Day]. With the index lowered to 1,
                            // the day is also emptied, so it ends as [] with an index of 0. That
                            // is where the day header stood.
                            if (period.items.isEmpty()) {
                                indexOfItem.element--
                                day.dayTimes.removeAt(indexOfPeriod)
                                items.remove(period.period)
                            }
                            if (day.dayTimes.isEmpty()) {
                                indexOfItem.element--
                                diary.days.removeAt(indexOfDay)
                                items.remove(day.date)
                            }
                            // With notify false, the search reset and the stored action are
                            // skipped, but the new list is still published.
                            if (notify) stateHolder.searchEvent.tryEmit(SearchEvent.Idle)
                            stateHolder.listItems.tryEmit(ArrayList(items))
                            if (notify)
                                pendingRefresh = DeleteNoteAction(
                                    this@DiaryService,
                                    note,
                                    indexOfItem,
                                    removed,
                                    period,
                                    indexOfNote,
                                    day,
                                    indexOfPeriod,
                                    indexOfDay
                                )
                        }
                    }
                }

            }
        }
        // Runs even when the note was not found, so the today list is re-emitted either way.
        refreshToday()
    }

    fun insertEmotion(emotion: Emotion) {
        // The value the DAO returns for the insert is stored in createdAt. updateEmotion later
        // uses that value to find the emotion within its note.
        emotion.createdAt = synchronized(database.database.diaryDao()) {
            database.database.diaryDao().insertEmotion(emotion)
        }
    }

    /**
     * Create a note from the current datetime and an optional emotion id
     */
    fun createNote(id: Long?): Note {
        val timeZone = TimeZone.getDefault()
        val utc = Calendar.getInstance(RippleColorUtils.UTC)
        val newNote = Note()
        // Both id and date come from the clock. date is UTC millis, and rawOffset is the zone's
        // raw offset without daylight saving, which loadDiary adds back to place the note on a
        // local day.
        newNote.id = System.currentTimeMillis()
        newNote.date = utc.timeInMillis
        newNote.rawOffset = timeZone.rawOffset
        newNote.emotions = arrayListOf()
        newNote.attachments = mutableListOf()
        newNote.diaryTags = mutableListOf()
        // With an id, the note starts with one Emotion that carries only that id.
        if (id != null) {
            newNote.emotions.add(Emotion().apply {
                this.id = id
            })
        }
        // The row is written first. Only then is the pending action cleared and the note inserted
        // into the tree, and the reload and today refresh follow.
        synchronized(database.database.diaryDao()) {
            database.database.diaryDao().insertGroupWithEmotions(newNote)
        }
        pendingRefresh = null
        withDiary(InsertNoteAction(newNote, this))
        withDiary(ReloadDiaryAction(null, this))
        refreshToday()
        return newNote
    }

    /** The same as [loadDiary], under the name the app's event delegate calls. */
    fun reload() = loadDiary()

    /**
     * Read notes from database and show them in the ui
     */
    fun loadDiary() {
        pendingRefresh = null
        // Each database row carries the note and its emotions separately. The emotions are copied
        // into a new ArrayList on the note before the note is used.
        val notes = synchronized(database.database.diaryDao()) {
            database.database.diaryDao().getAllGroups()
        }.map {
            it.note.emotions = arrayListOf(*it.emotions.toTypedArray())
            it.note
        }
        // Both actions get every note, locked placeholders included, and run under the DAO lock.
        withDao(RemoveInvalidEmotionsAction(notes))
        withDao(CopyNotesAction(notes))
        val unlockedNotes = notes.filter { !it.locked }
        for (note in unlockedNotes) {
            when {
                // The audio field holds the note's packed tag ids (see resolveTags). A null value
                // means the note has no tags.
                note.audio == null -> note.diaryTags = mutableListOf()
                else -> resolveTags(note)
            }
        }

        val days = ArrayList<DayGroup>()

        val timeZone = TimeZone.getDefault()
        val utc = Calendar.getInstance(RippleColorUtils.UTC)
        // now is local wall-clock millis, and today is its local midnight. Example: a +2h offset
        // (7,200,000) at 23:00 UTC gives 01:00 local, so today is the following day's midnight.
        val now = (utc.timeInMillis + timeZone.rawOffset)
        val today = now.minus(now % ONE_DAY)

        for (note in unlockedNotes) {
            // rawOffset holds the zone's raw offset saved when the note was created, so a note keeps
            // the local day it was written in, even if the device zone later changes.
            val time = note.date + note.rawOffset
            // Local midnight of the note's day, which is the key its DayGroup is looked up by.
            val date = time - (time % ONE_DAY)
            var dayGroup: DayGroup? = null
            for (group in days) {
                if (group.date.timestamp == date) {
                    dayGroup = group
                    break
                }
            }
            if (dayGroup == null) {
                dayGroup = DayGroup(
                    ListItem.DayHeader(
                        when {
                            // Labels are chosen by distance from today. A day starting exactly at
                            // today gets R.string.today, one starting a day earlier gets
                            // yesterday, and one a day later gets tomorrow. Anything older or
                            // further ahead gets 0.
                            date < today - ONE_DAY -> 0
                            date < today -> R.string.yesterday
                            date < today + ONE_DAY -> R.string.today
                            date < today + 2 * ONE_DAY -> R.string.tomorrow
                            else -> 0
                        },
                        date
                    )
                )
                dayGroup.notes = ArrayList()
                days += dayGroup
            }
            // Notes gather in the temporary notes list until periods are built. Emotion-only notes
            // become EmotionEntry items and all others NoteEntry items.
            dayGroup.notes!! += if (note.isEmotionOnly()) {
                ListItem.EmotionEntry(note)
            } else {
                ListItem.NoteEntry(note)
            }
        }
        // Days are sorted only when there is more than one.
        if (days.size > 1) days.sortWith(DayGroupComparator<DayGroup>())

        val events = DayList(days)

        for (group in days) {
            for (note in group.notes!!) {
                val time = note.note.date + note.note.rawOffset
                val date = time - (time % ONE_DAY)
                // Start of the note's six-hour block, where ONE_DAY / 4 is 21,600,000 ms. Example:
                // local 14:30 cuts down to 12:00, which is the afternoon header's timestamp, so
                // the lookup below finds that group.
                val period = (time - (time % (ONE_DAY / 4)))
                var found: PeriodGroup? = null
                for (periodGroup in group.dayTimes) {
                    if (periodGroup.period.timestamp == period) {
                        found = periodGroup
                        break
                    }
                }
                if (found == null) {
                    val periodItem = when {
                        // Checked from the latest period down; a note at a period's start belongs to it.
                        time >= date + 3 * (ONE_DAY / 4) -> {
                            ListItem.DayTimeHeader(
                                R.string.evening, date + 3 * (ONE_DAY / 4)
                            )
                        }
                        time >= date + 2 * (ONE_DAY / 4) -> {
                            ListItem.DayTimeHeader(
                                R.string.afternoon, date + 2 * (ONE_DAY / 4)
                            )
                        }
                        time >= date + ONE_DAY / 4 -> {
                            ListItem.DayTimeHeader(
                                R.string.morning, date + ONE_DAY / 4
                            )
                        }
                        else -> {
                            // Local times from 00:00 up to 06:00 get the night header, stamped
                            // with the day's midnight.
                            ListItem.DayTimeHeader(R.string.night, date)
                        }
                    }
                    found = PeriodGroup(periodItem)
                    group.dayTimes += found
                }
                found.items += note
            }
            // The temporary list is dropped once the periods hold the notes. Any later notes!! on
            // this group would throw.
            group.notes = null
            if (group.dayTimes.size > 1) group.dayTimes.sortWith(PeriodGroupComparator<PeriodGroup>())
        }

        // Both actions receive the new tree. They run under the lock of the DayList that diary
        // holds when the call starts.
        withDiary(SyncDiaryItemsAction(events, this))
        withDiary(ReloadDiaryAction(events, this))
        refreshToday()
    }

    private fun resolveTags(note: Note) {
        // Each 4-byte int in audio is matched to a tag of the latest tag list by id. Unknown ids
        // are dropped, and the order follows the bytes.
        val tags = tagStore.tags.latestValue()
        val array = bytesToIntArray(note.audio)
        val list = array.map { id ->
            tags.find { tag -> tag.id == id.toLong() }
        }
        note.diaryTags = list.filterNotNull()
    }

    /**
     * Compare the size of the old tag bytes with the ids of the new tags
     * and pass the encoded new tags on when they differ.
     *
     * @param audio bytes of old tags
     * @param tags ids of new tags
     * @param onChanged callback to receive updated tag bytes
     */
    fun updateTagsIfChanged(
        audio: ByteArray?, tags: MutableList<Long>, onChanged: (result: ByteArray?) -> Unit
    ) {
        // Each id packs to 4 bytes. Example: 8 old bytes with 3 ids gives 12 ≠ 8, so 12 new bytes
        // are passed on. With no ids, bytes becomes null, so old non-null bytes cause
        // onChanged(null).
        if ((audio?.size ?: 0) != tags.size * 4) {
            val bytes = tags.flatMap { intToBytes(it.toInt()).toList() }
                .toByteArray().takeIf { it.isNotEmpty() }
            if (audio?.size != bytes?.size) {
                onChanged(bytes)
            }
        }
    }

    /**
     * Update an [Emotion] in the db and in the [Note] of its list item,
     * then notify the item change
     */
    fun updateEmotion(item: Emotion) {
        pendingRefresh = null
        synchronized(database.database.diaryDao()) {
            database.database.diaryDao().updateEmotion(item)
        }
        // The note is found by comparing its id with the emotion's updatedAt field. This read is
        // not wrapped in withItems.
        val indexOfItem =
            listItems.indexOfFirst { it is ListItem.NoteItem && it.note.id == item.updatedAt }
        if (indexOfItem != -1) {
            val copy = listItems[indexOfItem] as ListItem.NoteItem
            val note = copy.note
            // The emotion is matched by createdAt and put back at the same index, so the order of
            // emotions stays the same.
            val indexOfEmotion = note.emotions.indexOfFirst { it.createdAt == item.createdAt }
            if (indexOfEmotion != -1) {
                note.emotions.removeAt(indexOfEmotion)
                note.emotions.add(indexOfEmotion, item)
            }
            copy.note.copyFrom(note)
            if (copy is ListItem.EmotionEntry) {
                val emotion = copy.getEmotion()
                // An emotion-only item must hold the same emotion, by createdAt, or this throws.
                // The fields are then copied one by one onto the item's own emotion object.
                if (emotion.createdAt != item.createdAt) throw IllegalArgumentException()
                emotion.updatedAt = item.updatedAt
                emotion.id = item.id
                emotion.strength = item.strength
                emotion.icon = item.icon
                emotion.isPinned = item.isPinned
                emotion.isNew = item.isNew
                emotion.attachments = item.attachments
                emotion.color = item.color
                emotion.name = item.name
            }
            stateHolder.notifyItemChanged(copy)
        }
    }

    /**
     * Update a [note] in the database and refresh its list item.
     * A changed date moves the note to its new place in the [diary].
     */
    fun updateNote(note: Note) {
        pendingRefresh = null
        synchronized(database.database.diaryDao()) {
            database.database.diaryDao().updateGroup(note)
        }

        withItems {
            val items = this
            val indexOfItem = items.indexOfFirst {
                it is ListItem.NoteItem && it.note.id == note.id
            }
            if (indexOfItem != -1) {
                val copy = items[indexOfItem] as ListItem.NoteItem
                val currentNote = copy.note
                // On a changed date, the old item is taken out of the tree only, and empty periods
                // and days are pruned as in removeNote. A copy of the note is then inserted and
                // the diary reloaded through the actions.
                if (currentNote.date != note.date) {

                    val indexOfItemCurrent = listItems.indexOfFirst {
                        it is ListItem.NoteItem && it.note.id == currentNote.id
                    }
                    if (indexOfItemCurrent != -1) {
                        val item = listItems[indexOfItemCurrent] as ListItem.NoteItem
                        val indexOfDay = diary.indexOfNoteDay(item)
                        if (indexOfDay != -1) {
                            val day = diary.days[indexOfDay]
                            val indexOfPeriod = day.indexOfNotePeriod(item)
                            if (indexOfPeriod != -1) {
                                val period = day.dayTimes[indexOfPeriod]
                                val indexOfNote = period.items.indexOf(item)
                                if (indexOfNote != -1) {
                                    period.items.removeAt(indexOfNote)
                                    if (period.items.isEmpty()) {
                                        day.dayTimes.removeAt(indexOfPeriod)
                                    }
                                    if (day.dayTimes.isEmpty()) {
                                        diary.days.removeAt(indexOfDay)
                                    }
                                }
                            }
                        }
                    }
                    val ofEmotion = note.copy()
                    withDiary(InsertNoteAction(ofEmotion, this@DiaryService))
                    withDiary(ReloadDiaryAction(null, this@DiaryService))
                    refreshToday()
                } else {
                    val changedNote = copy.note
                    changedNote.copyFrom(note)
                    // The item's class no longer matches the note, for example an EmotionEntry
                    // whose note now has more than emotions. It is replaced by the other kind at
                    // the same positions in the period and the flat list, and the list is
                    // republished.
                    if ((copy is ListItem.EmotionEntry) xor currentNote.isEmotionOnly()) {
                        val new = if (currentNote.isEmotionOnly()) {
                            ListItem.EmotionEntry(currentNote)
                        } else {
                            ListItem.NoteEntry(currentNote)
                        }
                        val times = NoteTimes(new.note)
                        val period = diary.findOrAddDay(times.noteDayStart, times.todayStart)
                            .findOrAddPeriod(
                                times.noteTime, times.noteDayStart, times.notePeriodStart
                            )
                        val index = period.items.indexOf(new)
                        period.items.removeAt(index)
                        period.items.add(index, new)
                        items.removeAt(indexOfItem)
                        items.add(indexOfItem, new)
                        stateHolder.listItems.tryEmit(ArrayList(items))
                        refreshToday()
                    } else {
                        // The kind is unchanged, so only this item is rebound and reported. No new
                        // list is emitted.
                        copy.bind(note)
                        stateHolder.notifyItemChanged(copy)
                    }
                }
            }
        }
    }

    /**
     * Passes each of the note's emotions to the emotion store. If emotions is null, nothing is
     * saved.
     */
    fun saveEmotions(note: Note) =
        note.emotions?.forEach { emotion -> emotionStore.saveEmotion(emotion) }

    fun refreshToday() {
        val today = stateHolder.todayItems
        // Emits null when hidden, and otherwise all items of the day whose dayOfMonth equals
        // R.string.today, in period order. With no such day it emits an empty list, so collectors
        // can tell hidden apart from empty.
        val day = if (feltTodayHidden) {
            null
        } else {
            diary.days.find { it.date.dayOfMonth == R.string.today }
                ?.dayTimes
                ?.let { dayTimes ->
                    val items = ArrayList<ListItem.NoteItem>()
                    dayTimes.forEach { period ->
                        items += period.items
                    }
                    items
                }
                ?: ArrayList()
        }
        today.tryEmit(day)
    }

    private fun <R> withDao(block: (EmotionGroupDao) -> R): R {
        // Every DAO call in this class locks this same DAO object, so its multi-step writes do not
        // interleave.
        return synchronized(database.database.diaryDao()) {
            block(database.database.diaryDao())
        }
    }

    inline fun <R> withDiary(block: DayList.() -> R): R {
        // Locks the DayList that diary holds at the moment of the call.
        return synchronized(diary) { block(diary) }
    }

    inline fun <R> withItems(block: ArrayList<ListItem>.() -> R): R {
        // Locks the listItems object, which is final, so every caller shares the same monitor.
        return synchronized(listItems) { block(listItems) }
    }

    /*
     * Members the note editor calls (editor.EditorPresenter, its delegates and the date listener).
     */

    /** The diary's database, whose DAOs the editor reads (dao.diaryDao). */
    val dao: io.prirerix.feelingsdiary.dao.DatabaseProvider
        get() = database.database

    /** The people store, whose items the editor resolves a note's people against. */
    val peopleRepository: PeopleStore
        get() = preferences

    /** The tags store, whose items the editor resolves a note's tags against. */
    val tagsRepository: TagsStore
        get() = tagStore

    /** Gives the note its tags from the packed tag ids, as [loadDiary] does for every note. */
    fun noteTags(note: Note) {
        // Uses the same rule as loadDiary: null bytes mean no tags, and otherwise the ids are
        // resolved against the current tags.
        if (note.audio == null) note.diaryTags = mutableListOf() else resolveTags(note)
    }

    /** [updateTagsIfChanged] for a list of ids (people or tags of a note). */
    fun updatePersons(bytes: ByteArray?, ids: List<Long>, onChanged: (result: ByteArray?) -> Unit) {
        // The ids are copied into a mutable list, then the same size check and 4-byte packing
        // apply.
        updateTagsIfChanged(bytes, ids.toMutableList(), onChanged)
    }

    /** Stores the note's packed people ids and updates the note ([SetNoteImageAction]). */
    fun updateNoteImage(note: Note, image: ByteArray?) {
        // A new action is created for each call and invoked at once with the bytes.
        SetNoteImageAction(note, this).invoke(image)
    }

    /** Stores the note's packed tag ids and updates the note ([SetNoteThumbnailAction]). */
    fun updateNoteAudio(note: Note, tags: ByteArray?) {
        SetNoteThumbnailAction(note, this).invoke(tags)
    }

    /** Removes the emotion's row from the database. */
    fun deleteEmotion(emotion: Emotion) {
        // Runs under the DAO lock like every other database call here.
        withDao { it.deleteEmotion(emotion) }
    }

    /** Writes the note after its tags changed (the update [updateNote] makes). */
    fun updateTagCount(note: Note) = updateNote(note)

    /** Gives the note its tags again from its ids, leaving out ids that match no tag. */
    fun removeNullTags(note: Note) = noteTags(note)

    /** Writes the note (the update [updateNote] makes), as the editor's date listener calls it. */
    fun save(note: Note) = updateNote(note)
}
