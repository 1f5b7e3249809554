/*
 * Enumerates draw result states, starting with the not-yet-drawn state.
 */
package money.com.invoicemanager.core.model.prize

enum class DrawStatus {
    /**
     * (未開獎)
     */
    NotYet,

    GetNormal,

    GetBoth,

    GetCloud,
}
