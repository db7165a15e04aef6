/*
 * Drives the reminders curtain on the preferences screen. It builds either the reminder list page
 * or the single-reminder editor page by layout id and listens to events from both. Each emission
 * of the repository's reminder flow replaces the list adapter's items. editingReminder tells the
 * editor which item it opens with: null when adding, or the item passed to onEdit. It has to be
 * set before showCurtain, because createHolder reads it when the editor is built. Adds, saves and
 * removals go through ReminderService, and the curtain is hidden after a save or delete.
 */
package io.prirerix.feelingsdiary.screen.preferences.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.channels.ContentState

import app.ui2.HolderAdapter as CurtainDelegate
import app.ui2.ItemHolder as CurtainHolder

import app.billing.MoveToEndAction
import app.billing.ReminderService
import app.billing.RemoveFromListAction

import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.databinding.CurtainReminderBinding
import io.prirerix.feelingsdiary.databinding.CurtainRemindersBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import app.reminders.ReminderItem

import app.recipient.Recipient

import app.preferences.OpenNotificationSettingsAction
import app.preferences.PreferencesRouter

import reminder.ReminderAdapter
import reminder.ReminderEditor
import reminder.ReminderListView
import reminder.ReminderViewHolder

import app.settings.ReminderStore as RemindersRepository

internal class RemindersPresenterDelegate(
    scope: CoroutineScope,
    private val navController: PreferencesRouter,
    contentState: ContentState,
    private val actionDispatcher: ReminderService,
    repository: RemindersRepository,
) : CurtainDelegate<CurtainHolder>(),
    Recipient,
    ReminderViewHolder.ItemListener,
    ReminderEditor.EditorListener {

    /** navController under the name the settings listener reads. */
    @JvmField val navigationHost: PreferencesRouter = navController

    /**
     * Stays as last set until the next add or edit click. A null value makes the editor start
     * empty, and a save then takes the add path.
     */
    private var editingReminder: ReminderItem? = null
    private val adapter = ReminderAdapter(this)
    /**
     * The function reference is stored once, so every list view built by createHolder gets the
     * same listener object.
     */
    private val addClickListener = ::onAddClick

    init {
        val views = withRecipient(contentState.state)
        scope.launch {
            views.collect {
                attachView(it)
            }
        }
        val reminders = repository.remindersFlow
        scope.launch {
            reminders.collect {
                // The whole list is replaced on each emission with no diffing, so every row is
                // redrawn.
                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onAddClick(button: View) {
        // Clearing this first keeps an earlier edit from filling the new editor.
        editingReminder = null
        view?.showCurtain(R.layout.curtain_reminder)
    }

    override fun onSound() {
        navController.withActivity(OpenNotificationSettingsAction.INSTANCE)
    }

    override fun onBack() {
        view?.hideCurtain()
    }

    override fun createHolder(inflater: LayoutInflater, group: ViewGroup, id: Int): CurtainHolder? {
        // Any other layout id gets no holder.
        return when (id) {
            R.layout.curtain_reminder -> ReminderEditor(
                CurtainReminderBinding.inflate(inflater, group, false),
                editingReminder,
                this,
            )
            R.layout.curtain_reminders -> ReminderListView(
                CurtainRemindersBinding.inflate(inflater, group, false),
                adapter,
                addClickListener,
            )
            else -> null
        }
    }

    /**
     * Removing from a list row leaves the list shown; onReminderDeleted also closes the editor page.
     */
    override fun onRemove(item: ReminderItem) {
        actionDispatcher.dispatch(RemoveFromListAction(item))
    }

    override fun onReminderDeleted(item: ReminderItem?) {
        view?.hideCurtain()
        // A null item leaves nothing to remove; the editor page is closed either way.
        if (item == null) {
            return
        }
        actionDispatcher.dispatch(RemoveFromListAction(item))
    }

    override fun onSave(oldItem: ReminderItem?, newItem: ReminderItem) {
        // A null old item means the editor was opened by the add button; otherwise the edited
        // reminder goes through MoveToEndAction with both versions.
        if (oldItem == null) {
            actionDispatcher.addReminder(newItem)
        } else {
            actionDispatcher.dispatch(MoveToEndAction(oldItem, newItem))
        }
        view?.hideCurtain()
    }

    override fun onEdit(item: ReminderItem) {
        editingReminder = item
        view?.showCurtain(R.layout.curtain_reminder)
    }
}
