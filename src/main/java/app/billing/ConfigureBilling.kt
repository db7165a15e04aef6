package app.billing

// Body of the coroutine launched while the billing service is configured
internal suspend fun BillingService.configureBilling() {
    // Connecting is the only step of this configuration body.
    connect()
}
