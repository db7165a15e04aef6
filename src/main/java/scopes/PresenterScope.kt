package scopes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.catalog2.PresenterOwner
import kotlinx.coroutines.CoroutineScope

/** The scope of the owner view model: work launched in it ends when the view model is cleared. */
val PresenterOwner.presenterScope: CoroutineScope
    get() = (this as ViewModel).viewModelScope
