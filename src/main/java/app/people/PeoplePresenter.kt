/*
 * Keeps the people list on screen in step with PeopleStore and handles delete, edit and pick
 * actions on its rows. Two coroutines started at construction collect the full list and
 * single-person changes from the store, writing into the view model. Row actions look up people by
 * index in the latest items, so positions must match the list last published. Deletion only flags
 * the person and saves it through the repository, keeping an undo step; picking hands the person
 * back to HistoryState and leaves the screen.
 */
package app.people

import app.billing.PeopleRepository
import app.channels.HistoryState
import app.billing2.Envelope
import app.people2.PersonActionListener
import app.recipient.BasePresenter
import app.recipient.NavigationHost
import app.settings.PeopleStore
import app.model2.Label
import flow.emitUnit
import flow.latestValue
import flow.setValue
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.person.PersonFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PeoplePresenter @Inject constructor(
    title: Label,
    private val vm: PeopleViewModel,
    router: PeopleFragmentDestination,
    private val itemsHolder: HistoryState,
    private val deleter: PeopleRepository,
    store: PeopleStore
) : BasePresenter<PeopleViewModel, PeopleFragmentDestination>(vm, router, title.value), PersonActionListener {

    /**
     * Null until the first onDelete; afterwards it restores the person deleted most recently.
     */
    @JvmField var undoAction: (() -> Unit)? = null

    init {
        viewModelScope.launch {
            store.people.collect { list ->
                val people = list.filterNot { it.isDeleted }
                vm.items.setValue(people)
                vm.isEmpty.setValue(people.isEmpty())
            }
        }
        viewModelScope.launch {
            store.person.collect { at ->
                val match = vm.items.latestValue().find { person -> person.id == at.id }
                when {
                    match != null -> {
                        if (at.isDeleted) vm.updatePeople(RemovePersonAction(at, vm)) else vm.selected.setValue(at)
                    }
                    !at.isDeleted -> vm.updatePeople(AddPersonAction(at, vm))
                }

            }
        }
    }

    override fun onDelete(position: Int) {
        // apply flags the same object held in items, before the store reports the change back.
        val at = vm.items.latestValue()[position].apply { isDeleted = true }
        deleter.updatePerson(at)

        // Each deletion replaces undoAction, so only the latest deletion can be undone.
        undoAction = {
            at.isDeleted = false
            deleter.updatePerson(at)
        }

        // Tells the view that an undo can now be offered.
        vm.undoRequest.emitUnit()
    }

    override fun onEdit(position: Int) {
        val at = vm.items.latestValue()[position].id
        val d = PersonFragment.newArgs(at)
        router.navigateTo(R.id.personFragment, d, NavigationHost.DEFAULT_NAV_OPTIONS)
    }

    override fun onPick(position: Int) {
        // The !! throws if title is null. position must index the latest items.
        val envelop = Envelope(title!!, vm.items.latestValue()[position])
        // The person is wrapped with the screen title before being published for the previous
        // screen.
        itemsHolder.entries.setValue(envelop)
        navigateBack()
    }
}
