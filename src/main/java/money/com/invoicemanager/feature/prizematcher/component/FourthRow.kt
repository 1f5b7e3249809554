package money.com.invoicemanager.feature.prizematcher.component

/**
 * FourthRow keys; Clear and Delete use negative values
 */
internal enum class FourthRow(val value: Int) {
    /**
     * Negative values set action keys apart from digit keys 0 to 9.
     */
    Clear(-1),
    Num0(0),
    Delete(-2)
}
