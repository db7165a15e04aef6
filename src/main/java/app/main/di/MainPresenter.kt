/*
 * Feeds SettingsState flows into the view model: the loading flag is true while either red-dot tag
 * is among the selected tags, and every secondaryItems emission sends one unit view event.
 */
package app.main.di

import app.channels.SettingsState
import app.recipient.BasePresenter
import flow.emitUnit
import kotlinx.coroutines.launch

class MainPresenter(viewModel: MainViewModel, router: MainRouter, val viewModel2: SettingsState) :
	BasePresenter<MainViewModel, MainRouter>(viewModel, router, null) {

	init {
		// red dots
		scope.launch {
			viewModel2.selectedTags.collect {
				viewModel.loadingState.value =
					("red_dot_new_preferences" in it || "red_dot_app_update" in it)
			}
		}

		scope.launch {
			viewModel2.secondaryItems.collect {
				viewModel.viewEvents.emitUnit()
			}
		}
	}
}
