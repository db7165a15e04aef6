package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own scope (androidx viewModelScope), under the name the editor uses. */
val ViewModel.viewScope: CoroutineScope
    get() = viewModelScope
