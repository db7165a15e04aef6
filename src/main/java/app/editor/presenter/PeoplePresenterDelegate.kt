/*
 * Mirrors person changes into the editor's people list and saves the note after history entries
 * and removals. Updates go through editor.updatePeople with action objects or a lambda, and a
 * removal leaves a restore action in job, which any delete trigger clears.
 */
package app.editor.presenter

import androidx.lifecycle.viewModelScope
import app.billing.DiaryService
import app.channels.HistoryState
import app.listener.PeopleChipController.PeopleChipListener
import app.recipient.Recipient
import app.settings.PeopleStore
import coroutines.collect
import editor.DiaryRouter
import editor.EditorFragmentComponent
import flow.emitUnit
import flow.latestValue
import kotlin.jvm.internal.Ref

class PeoplePresenterDelegate(
    @JvmField val editor: EditorFragmentComponent,
    private val view: DiaryRouter,
    @JvmField val repository: DiaryService,
    history: HistoryState,
    peopleStore: PeopleStore
): PeopleChipListener, Recipient {

    @JvmField var job: (() -> Unit)? = null

    init {

        editor.deleteTrigger.collect(editor.viewModelScope) {
            job = null
        }

        history.entries.filterForMe().collect(editor.viewModelScope) { person ->
            if (editor.people.latestValue.firstOrNull { it.id == person.id } == null) {
                editor.updatePeople(AppendPersonAction(person))
                repository.updateNote(editor.getNoteCopy())
            }
        }

        peopleStore.addedPeople.collect(editor.viewModelScope) { person ->
            val index = Ref.IntRef()
            editor.people.latestValue.indexOfFirst { it.id == person.id }.also { index.element = it }
            if(index.element != -1) {
                editor.updatePeople(ReplacePersonAtRefAction(index, person))
            }
            editor.withSelectedEmotion(FindPersonIndexAction(index, this@PeoplePresenterDelegate, person))
        }

    }

    override fun onPersonClicked(personId: Long) {
        view.openPerson(personId)
    }

    override fun onPersonRemoved(personId: Long) {
        editor.updatePeople { people ->
            val index = people.indexOfFirst { it.id == personId }
            if(index != -1) {
                val removed = people.removeAt(index)
                editor.deleteTrigger.emitUnit()
                // The restore action is built from this delegate, the removed person and its old
                // index.
                job = InsertPersonUpdateAction(this, index, removed)
            }
        }
        // The note is saved even when no person with this id was found.
        repository.updateNote(editor.getNoteCopy())
    }

    override fun onAddPersonRequested() {
        view.openPeople(recipientId)
    }

    /*
     * The listener methods above under the names the editor presenter calls them.
     */

    fun onPersonSelectionRequested() = onAddPersonRequested()

    fun onPersonContextMenuRequested(personId: Long) = onPersonClicked(personId)

    fun onPersonRemovalRequested(personId: Long) = onPersonRemoved(personId)
}
