/*
 * Shows one purchasable product in a curtain page, or a text message when the billing store has no
 * product to show. updateState keeps the title, reads the store's current state and either opens
 * the curtain addressed to recipientId or loads a message. When the curtain needs content,
 * createHolder reads the same state again and builds a ProductView that uses the stored title.
 * Content-state values filtered for this recipient are passed to setListener for as long as the
 * owner's presenterScope is active. updateState should run before createHolder, or the view keeps
 * its default title.
 */
package app.ratings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.billing.BillingService
import app.billing2.SkuResult
import app.catalog2.MainRouter
import app.catalog2.PresenterOwner
import app.channels.ContentState
import app.channels.TextResourceState
import app.insets.InsetsPaddingListener
import app.recipient.Recipient
import app.settings.BillingStore
import app.ui2.HolderAdapter
import app.ui2.ItemHolder
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.ProductView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import scopes.presenterScope

class CatalogProductPresenterDelegate(
    owner: PresenterOwner,
    private val navigator: MainRouter,
    private val modelProvider: dagger.Lazy<BillingService>,
    private val stateSource: BillingStore,
    contentState: ContentState,
    private val messenger: TextResourceState,
) : HolderAdapter<ItemHolder>(), Recipient, ProductView.ProductClickListener {

    /**
     * Set by updateState and read in createHolder; null leaves the ProductView's own title in
     * place.
     */
    private var titleRes: Int? = null

    /** The curtain's pages are addressed to this name. */
    override val recipientId: String
        get() = simpleClassName()

    init {
        val stateFlow = contentState.flow.filterForMe()
        // The collection is launched in the owner's presenterScope, so it stops when that scope is
        // cancelled.
        owner.presenterScope.launch {
            stateFlow.collect { state ->
                setListener(state)
            }
        }
    }

    override fun createHolder(inflater: LayoutInflater, container: ViewGroup, viewType: Int): ItemHolder? {
        // The state is read again at creation time, so if it has changed from SkuInfoResult since
        // updateState ran, no holder is returned.
        val state = stateSource.currentState()
        return if (state is SkuResult.SkuInfoResult) {
            val view = ProductView(container.context).apply {
                // Keeps the horizontal padding and clears the top and bottom padding.
                setPaddingRelative(paddingStart, 0, paddingEnd, 0)
                ViewCompat.setOnApplyWindowInsetsListener(
                    this,
                    InsetsPaddingListener(this, false, true, false, true, true, false, null),
                )
                // The got-it button is hidden, and onGotItClick does nothing.
                binding.productBtnGotIt.visibility = View.GONE
                binding.productContainer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            view.productClickListener = this
            view.bindProduct(state.info)
            // The title is set only after updateState has stored one.
            titleRes?.let(view::setTitle)
            ItemHolder(view)
        } else null
    }

    override fun onGotItClick() = Unit

    override fun onBuyClick() {
        // dagger.Lazy obtains the BillingService on the first get(), so the first buy click
        // creates it.
        modelProvider.get().launchPurchaseFlow()
    }

    /** The same as [updateState]. */
    fun show(titleRes: Int) = updateState(titleRes)

    /** The same as [updateState]. */
    fun update(titleRes: Int?) = updateState(titleRes)

    /**
     * Each state has its own result: SkuInfoResult opens the product curtain, Empty loads
     * no_products_available, Error and NotFound load default_error_msg, and Loading loads
     * purchase_is_pending. Any other state does nothing, although the title is still stored.
     */
    fun updateState(titleRes: Int?) {
        this.titleRes = titleRes
        val contentState = stateSource.currentState()
        when (contentState) {
            is SkuResult.SkuInfoResult ->
                navigator.openCurtain(recipientId, R.id.product_view)

            is SkuResult.Empty -> messenger.loadString(R.string.no_products_available)

            is SkuResult.Error, is SkuResult.NotFound ->
                messenger.loadString(R.string.default_error_msg)

            is SkuResult.Loading -> messenger.loadString(R.string.purchase_is_pending)
            else -> Unit
        }
    }
}
