/*
 * Maps each downloadable Google font entry to its family name for font requests.
 */
package money.com.invoicemanager.base.presentation

object CustomFont {
    enum class Google {
        FredokaOne;

        val fontName: String
            get() = when (this) {
                FredokaOne -> "Fredoka One"
            }
    }
}
