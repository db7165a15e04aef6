package components

import app.preferences2.BackupCurtainAdapter

/** Shows [adapter]'s current state on the backup holder it is run on. */
class PostState(private val adapter: BackupCurtainAdapter) : (BackupCurtainAdapter.BackupViewHolder) -> Unit {
    override fun invoke(holder: BackupCurtainAdapter.BackupViewHolder) {
        adapter.updateViews(holder.binding)
    }
}
