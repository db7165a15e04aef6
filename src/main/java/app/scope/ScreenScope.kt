package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The scope of a screen's view model: its work ends when the view model is cleared. */
val ViewModel.screenScope: CoroutineScope
    get() = viewModelScope
