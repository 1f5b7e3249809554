/*
 * Ignores its nullable Uri. Parameter contravariance lets it fill a (Uri) -> Unit slot.
 */
package money.com.invoicemanager.feature.taskarea

import android.net.Uri

internal object TaskContentScreenPreviewUriHandler :
    Function1<Uri?, Unit> {
    override fun invoke(p1: Uri?) {}
}
