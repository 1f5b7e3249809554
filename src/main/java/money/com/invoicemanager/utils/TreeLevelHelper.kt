/*
 * Maps garden tree counts to levels one through six, and maps levels to display names, drawables
 * and per-level tallies. levelForTreeCount produces the level and the other functions consume it,
 * with any level outside one to five falling back to the level-six resource.
 */
package money.com.invoicemanager.utils

import android.content.Context
import money.com.invoicemanager.R
import money.com.invoicemanager.ui.garden.model.Garden

object TreeLevelHelper {
    fun levelForTreeCount(treeCount: Int): Int {
        return when {
            // Upper bounds are exclusive: 9 gives 1, 29 gives 2, and 100 or more gives 6. Negative
            // counts give 1.
            treeCount < 10 -> 1
            treeCount < 30 -> 2
            treeCount < 50 -> 3
            treeCount < 70 -> 4
            treeCount < 100 -> 5
            else -> 6
        }
    }

    fun getTreeLevelName(treeLevel: Int, context: Context): String {
        return when (treeLevel) {
            1 -> context.getString(R.string.tree_lv1_name)
            2 -> context.getString(R.string.tree_lv2_name)
            3 -> context.getString(R.string.tree_lv3_name)
            4 -> context.getString(R.string.tree_lv4_name)
            5 -> context.getString(R.string.tree_lv5_name)
            else -> context.getString(R.string.tree_lv6_name)
        }
    }

    fun getTreeLevelDrawable(treeLevel: Int): Int {
        return when (treeLevel) {
            1 -> R.drawable.v_h_garden_i_v_tree_lv1
            2 -> R.drawable.v_h_garden_i_v_tree_lv2
            3 -> R.drawable.v_h_garden_i_v_tree_lv3
            4 -> R.drawable.v_h_garden_i_v_tree_lv4
            5 -> R.drawable.v_h_garden_i_v_tree_lv5
            else -> R.drawable.v_h_garden_i_v_tree_lv6
        }
    }

    fun countTreesByLevel(gardenList: List<Garden>): Map<Int, Int> {
        // All six keys start at zero, so levels with no gardens still appear in the result.
        val treeCounts = hashMapOf(1 to 0, 2 to 0, 3 to 0, 4 to 0, 5 to 0, 6 to 0)
        gardenList.forEach {
            // Gardens with levels outside 1..6 are skipped rather than counted.
            if (it.treeLevel in 1..6) {
                treeCounts[it.treeLevel] = treeCounts[it.treeLevel]?.plus(1) ?: 1
            }
        }
        return treeCounts
    }
}
