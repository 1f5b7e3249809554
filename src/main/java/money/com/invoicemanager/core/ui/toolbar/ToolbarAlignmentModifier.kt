/*
 * Tags a toolbar child with separate collapsed and expanded alignments as parent data.
 */
package money.com.invoicemanager.core.ui.toolbar

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

class ToolbarAlignmentModifier(
    private val whenCollapsed: Alignment,
    private val whenExpanded: Alignment,
    ) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any? {
        (parentData as? ToolbarChildData)?.ensureInitialized()
        // A new Aligned replaces whatever parent data came in.
        return ToolbarChildData.Aligned(whenCollapsed, whenExpanded, null)
    }
}
