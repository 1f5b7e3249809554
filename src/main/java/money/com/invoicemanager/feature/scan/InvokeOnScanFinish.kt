package money.com.invoicemanager.feature.scan

/**
 * Calls the onEach action carried by a finished-scan event and does nothing else.
 */
internal suspend fun invokeOnScanFinish(event: ScanEvent.OnScanFinish): Unit = event.onEach()
