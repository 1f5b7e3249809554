/*
 * Pairs each prize constant with the numeric string held in type.
 */
package money.com.invoicemanager.core.data.repository.invoiceprize

enum class CloudPrize(val type: String) {
    P_1M("1000000"),    // 1M
    P_2K("2000"),       // 2k
    P_500("500"),
    P_800("800")
}
