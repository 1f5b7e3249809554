/*
 * Exposes ScanViewModel.combineStateSuspend as a suspend function value, forwarding the Boolean
 * and the ScanResult unchanged.
 */
package money.com.invoicemanager.feature.scan

internal object CombineStateReference : suspend (Boolean, ScanResult) -> Pair<Boolean, ScanResult> {
	override suspend operator fun invoke(
	    p1: Boolean,
	    p2: ScanResult,
	): Pair<Boolean, ScanResult> = ScanViewModel.combineStateSuspend(p1, p2)
}
