/*
 * Holds five values of any types so that combine can pass them along as one.
 */
package money.com.invoicemanager.feature.setting

data class Quintuple<A, B, C, D, E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
)
