/*
 * Keeps per-period prize numbers in two maps that are never cleared: raw strings from AppUtils and
 * token arrays. Both getParsePrizeListString overloads share parsedCache, so the first to fill a
 * period decides both.
 */
package money.com.invoicemanager.data.util

import android.content.Context
import androidx.annotation.Keep
import money.com.invoicemanager.bean.Item
import money.com.invoicemanager.core.data.repository.invoiceprize.InvoicePrizeRepository
import money.com.invoicemanager.utils.AppUtils

@Keep
internal class NormalPrizeListCache(
    context: Context,
    private val invoicePrizeRepository: InvoicePrizeRepository
) {
    private val androidContext = context.applicationContext
    private val cache = mutableMapOf<String, String>()
    private val parsedCache = mutableMapOf<String, Array<String>>()

    fun getRawPrizeListString(item: Item): String {
        return cache.getOrPut(item.period) {
            // A missing entry yields the "NO DATA" default; !! throws if the call still returns
            // null.
            AppUtils.getStringSet(androidContext, item.period, "NO DATA")!!
        }
    }

    fun getParsePrizeListString(item: Item): Array<String> {
        return parsedCache.getOrPut(item.period) {
            // Splits on single spaces and drops trailing empties: "11 22 " gives [11, 22], and "NO
            // DATA" gives [NO, DATA].
            getRawPrizeListString(item)
                .split(" ".toRegex())
                .dropLastWhile { token -> token.isEmpty() }
                .toTypedArray()
        }
    }

    fun getParsePrizeListString(period: String): Array<String> {
        val successPrize = invoicePrizeRepository.observePrizes().value[period]
        val prizeList = if (successPrize != null) {
            // Order is super special, special, then 8-character first prizes and 3-character
            // extra-six numbers; no normalPrize gives an empty list.
            successPrize.normalPrize?.let { prize ->
                listOf(prize.superSpecial, prize.special) +
                    prize.first.filter { it.length == 8 } +
                    prize.extraSix.filter { it.length == 3 }
            }.orEmpty()
        } else {
            emptyList()
        }
        // The list is built on every call but stored only when the period is absent; an empty
        // array is cached too and returned on every later call for that period.
        return parsedCache.getOrPut(period) {
            prizeList.toTypedArray()
        }
    }
}
