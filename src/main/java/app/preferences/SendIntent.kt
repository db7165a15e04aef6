package app.preferences

/** Runs [intent] through this action runner (such as BackupCurtainAdapter.actions). */
fun <T> ((T) -> Unit).sendIntent(intent: T) = invoke(intent)
