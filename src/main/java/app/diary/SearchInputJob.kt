/*
 * Applies the query to the adapter's filter from the screen's latest config, waits one second,
 * then reloads the adapter with the search store's current items.
 */
package app.diary

import app.billing2.copy
import flow.latestValue

suspend fun SearchInputJob(
    presenter: SearchPresenter,
    query: String,
) {
    presenter.adapter.updateFilter(
        presenter.viewModel.config.latestValue().copy(query = query)
    )

    // A cancelled job stops here, so a newer query can replace this one before it reloads the
    // items.
    kotlinx.coroutines.delay(1000)
    // now load all items in search store
    presenter.searchStore.currentItems().let { items ->
        presenter.adapter.setItems(items)
    }
}
