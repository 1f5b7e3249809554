/*
 * Defines six ordered tree growth stages. Each pairs a label string and an illustration drawable
 * with a fraction. Level0 uses 0.40, Level1 through Level3 use 0.70, and Level4 and Level5 use
 * 0.80, so several stages share a value.
 */
package money.com.invoicemanager.treegrowthrecord

import money.com.invoicemanager.R

enum class TreeGrowthLevel(
    val textResId: Int,
    val imgResId: Int,
    val fraction: Float,
) {
    /**
     * Declaration order fixes ordinals 0 to 5, matching each name's number suffix.
     */
    Level0(
        textResId = R.string.tree_growth_level_0,
        imgResId = R.drawable.hwr_yuu_seed3,
        fraction = 0.40f,
    ),
    Level1(
        textResId = R.string.tree_growth_level_1,
        imgResId = R.drawable.hwr_chico2,
        fraction = 0.70f,
    ),
    Level2(
        textResId = R.string.tree_growth_level_2,
        imgResId = R.drawable.hwr_foxy2,
        fraction = 0.70f,
    ),
    Level3(
        textResId = R.string.tree_growth_level_3,
        imgResId = R.drawable.hwr_receipt3,
        fraction = 0.70f,
    ),
    Level4(
        textResId = R.string.tree_growth_level_4,
        imgResId = R.drawable.hwr_yuu_seed6,
        fraction = 0.80f,
    ),
    Level5(
        textResId = R.string.tree_growth_level_5,
        imgResId = R.drawable.hwr_yuu_seed7,
        fraction = 0.80f,
    );
}
