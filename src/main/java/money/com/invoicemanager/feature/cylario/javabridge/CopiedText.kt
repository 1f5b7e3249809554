/*
 * Gson target for the clipboard JSON; @Keep preserves the field name so reflection still works
 * after shrinking.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import androidx.annotation.Keep

@Keep
data class CopiedText(val barcode: String)
