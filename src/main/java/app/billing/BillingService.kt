package app.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.billing2.SkuResult
import app.channels.TextResourceState
import app.notify.PrefKeys
import app.settings.AppStore
import app.settings.BillingStore
import app.settings.PreferenceStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.prirerix.feelingsdiary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Play Billing client for the one product of the app, the catalog customization.
 * - Connects when it is created, then asks Play for the purchases and the product
 * - Publishes what Play answered through [BillingStore]: NotFound once the product is owned,
 *   Loading while a purchase is pending, SkuInfoResult while it can be bought, Empty when Play
 *   has no such product, Error when Play can't be reached
 * - Launches the purchase flow on the current activity
 * @constructor via DI
 * @param context application context for the billing client
 * @param preferenceStore app's preferences, which keep the owned purchase and its signature
 * @param appStore current activity and the app's coroutine scope
 * @param billingStore where the state is published
 * @param textState messages shown to the user
 */
class BillingService(
    context: Context,
    private val preferenceStore: PreferenceStore,
    appStore: AppStore,
    private val billingStore: BillingStore,
    private val textState: TextResourceState
) : PurchasesUpdatedListener {

    private val activity: AppCompatActivity? by appStore.activityRef
    private val scope = appStore.scope

    private val client: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /** Details of the product while it can be bought; the purchase flow needs them. */
    private var skuDetails: SkuDetails? = null

    init {
        // The client calls back on the main thread, so the whole configuration runs there
        scope.launch(Dispatchers.Main) {
            configureBilling()
        }
    }

    /** Only a purchase that Play reported as purchased in this run counts. */
    fun isPurchased(): Boolean = billingStore() is SkuResult.NotFound

    /** The billing state last published. */
    fun getResult(): SkuResult = billingStore()

    /**
     * Connects to Play; once connected, restores the purchase or offers the product. A client that
     * can't connect (no Play store) publishes an Error, so the product stays unpaid.
     */
    suspend fun connect() {
        billingStore.setSkuResult(SkuResult.Loading.instance)
        val result = suspendCoroutine<BillingResult> { continuation ->
            var resumed = false
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (!resumed) {
                        resumed = true
                        continuation.resume(billingResult)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (!resumed) {
                        resumed = true
                        continuation.resume(
                            BillingResult.newBuilder()
                                .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED)
                                .build()
                        )
                    }
                }
            })
        }
        if (result.responseCode == BillingResponseCode.OK) {
            restoreOrWipeAndOffer()
        } else {
            billingStore.setSkuResult(SkuResult.Error(result.debugMessage))
        }
    }

    /**
     * Asks Play for the purchases. An owned product is acknowledged if needed and kept with its
     * signature in the preferences; otherwise these are wiped and the product is offered.
     */
    private suspend fun restoreOrWipeAndOffer() {
        val (purchasesResult, purchases) = suspendCoroutine<Pair<BillingResult, List<Purchase>>> { continuation ->
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
                continuation.resume(billingResult to list)
            }
        }
        if (purchasesResult.responseCode != BillingResponseCode.OK) {
            billingStore.setSkuResult(SkuResult.Error(purchasesResult.debugMessage))
            return
        }
        val purchase = purchases.firstOrNull { SKU in it.skus }
        if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                suspendCoroutine<BillingResult> { continuation ->
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    client.acknowledgePurchase(params) { continuation.resume(it) }
                }
            }
            preferenceStore.put(PrefKeys.validPurchase, purchase.originalJson)
            preferenceStore.put(PrefKeys.validPurchaseSignature, purchase.signature)
            skuDetails = null
            billingStore.setSkuResult(SkuResult.NotFound.instance)
            return
        }
        preferenceStore.put(PrefKeys.validPurchase, null)
        preferenceStore.put(PrefKeys.validPurchaseSignature, null)
        if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            skuDetails = null
            billingStore.setSkuResult(SkuResult.Loading.instance)
            return
        }
        val (detailsResult, details) = suspendCoroutine<Pair<BillingResult, List<SkuDetails>?>> { continuation ->
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(SKU))
                .setType(BillingClient.SkuType.INAPP)
                .build()
            client.querySkuDetailsAsync(params) { billingResult, list ->
                continuation.resume(billingResult to list)
            }
        }
        val product = details?.firstOrNull { it.sku == SKU }
        skuDetails = product
        billingStore.setSkuResult(
            when {
                detailsResult.responseCode != BillingResponseCode.OK -> SkuResult.Error(detailsResult.debugMessage)
                product == null -> SkuResult.Empty.instance
                else -> SkuResult.SkuInfoResult(product)
            }
        )
    }

    /** Opens Play's purchase screen for the product on the current activity. */
    fun launchPurchaseFlow() {
        val product = skuDetails ?: return
        val activity = activity ?: return
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(product)
            .build()
        val result = client.launchBillingFlow(activity, params)
        when (result.responseCode) {
            BillingResponseCode.OK, BillingResponseCode.USER_CANCELED -> Unit
            BillingResponseCode.ITEM_ALREADY_OWNED -> scope.launch(Dispatchers.Main) { restoreOrWipeAndOffer() }
            else -> textState.loadString(R.string.default_error_msg)
        }
    }

    fun buy() = launchPurchaseFlow()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // Play's answer to the purchase is read back from the purchases it keeps
            BillingResponseCode.OK, BillingResponseCode.ITEM_ALREADY_OWNED ->
                scope.launch(Dispatchers.Main) { restoreOrWipeAndOffer() }
            BillingResponseCode.USER_CANCELED -> Unit
            else -> textState.loadString(R.string.default_error_msg)
        }
    }

    private companion object {
        /** Product id of the catalog customization */
        const val SKU = "catalog_customization"
    }
}
