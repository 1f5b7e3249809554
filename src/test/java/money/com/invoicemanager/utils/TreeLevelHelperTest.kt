package money.com.invoicemanager.utils

import money.com.invoicemanager.ui.garden.model.Garden
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule jobs 61 and 62 rest on: a period's tree level from its invoice count. */
class TreeLevelHelperTest {

    @Test
    fun levelFollowsInvoiceCountBounds() {
        assertEquals(listOf(1, 2, 2, 5, 6), listOf(9, 10, 29, 99, 100).map(TreeLevelHelper::levelForTreeCount))
    }

    @Test
    fun countsPerLevelSkipLevelsOutsideOneToSix() {
        val counts = TreeLevelHelper.countTreesByLevel(
            listOf(Garden("11304", 3, 1), Garden("11302", 12, 1), Garden("11212", 0, 7))
        )
        assertEquals(mapOf(1 to 2, 2 to 0, 3 to 0, 4 to 0, 5 to 0, 6 to 0), counts)
    }
}
