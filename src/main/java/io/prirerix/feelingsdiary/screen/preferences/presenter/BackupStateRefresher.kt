package io.prirerix.feelingsdiary.screen.preferences.presenter

import app.preferences2.BackupCurtainAdapter

/** Shows the adapter's current state on its bound holder, if there is one. */
class BackupStateRefresher(private val adapter: BackupCurtainAdapter) : Runnable {
    override fun run() {
        adapter.actions.invoke { holder -> adapter.updateViews(holder.binding) }
    }
}
