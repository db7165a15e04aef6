package io.prirerix.feelingsdiary.screen.lock

import androidx.fragment.app.Fragment

/**
 * The unlock screen at R.id.unlockFragment, which RootActivity opens over the app while a PIN lock
 * is pending; while it is shown, back sends the app to the background.
 */
class UnlockFragment : Fragment()
