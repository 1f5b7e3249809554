/*
 * Maps an invoice count to a tree level from 1 to 6, a subtitle with the invoices still needed for
 * the next level, and that level's drawable. getTreeLevel and getTreeSubtitle repeat the same
 * thresholds (10, 30, 50, 70, 100) and must be changed together.
 */
package money.com.invoicemanager.helper

import android.content.Context
import money.com.invoicemanager.R

class TreeLevelHelper {

    companion object {
        fun getTreeLevel(currentInvoice: Int): Int {
            // Bounds are exclusive: 9 gives level 1, 10 gives level 2.
            return when {
                currentInvoice < 10 -> 1
                currentInvoice < 30 -> 2
                currentInvoice < 50 -> 3
                currentInvoice < 70 -> 4
                currentInvoice < 100 -> 5
                else -> 6
            }
        }

        fun getTreeSubtitle(context: Context, currentInvoice: Int): String {
            val subtitle = when {
                // The argument is the shortfall to the next threshold: 25 invoices gives the lv2
                // subtitle with "5".
                currentInvoice < 10 -> context.getString(R.string.tree_lv1_subtitle, (10 - currentInvoice).toString())
                currentInvoice < 30 -> context.getString(R.string.tree_lv2_subtitle, (30 - currentInvoice).toString())
                currentInvoice < 50 -> context.getString(R.string.tree_lv3_subtitle, (50 - currentInvoice).toString())
                currentInvoice < 70 -> context.getString(R.string.tree_lv4_subtitle, (70 - currentInvoice).toString())
                currentInvoice < 100 -> context.getString(R.string.tree_lv5_subtitle, (100 - currentInvoice).toString())
                else -> context.getString(R.string.tree_lv6_subtitle)
            }
            return subtitle
        }

        fun getTreeDrawable(treesLevel: Int): Int {
            // Levels outside 1–5 show the level-6 drawable.
            return when (treesLevel) {
                1 -> R.drawable.frag_barcode_tree_lv1
                2 -> R.drawable.frag_barcode_tree_lv2
                3 -> R.drawable.frag_barcode_tree_lv3
                4 -> R.drawable.frag_barcode_tree_lv4
                5 -> R.drawable.frag_barcode_tree_lv5
                else -> R.drawable.frag_barcode_tree_lv6 // fallback
            }
        }
    }
}
