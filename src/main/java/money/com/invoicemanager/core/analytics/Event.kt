/*
 * Shape that Gson parses from JSON event messages; @Keep stops shrinking from renaming the fields
 * reflection reads.
 */
package money.com.invoicemanager.core.analytics

import androidx.annotation.Keep

@Keep
data class Event(
    val eventName: String,
    val parameters: List<Param>
) {
    @Keep
    data class Param(val key: String, val value: String)
}
