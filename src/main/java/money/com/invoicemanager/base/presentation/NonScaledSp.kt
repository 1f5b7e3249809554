package money.com.invoicemanager.base.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Sp size that cancels out the user's font scale
val Int.nonScaledSp: TextUnit
    @Composable
    get() {
        val fontScale = LocalDensity.current.fontScale
        // Dividing by fontScale cancels it: 14 at scale 1.3 gives about 10.77.sp, which renders as
        // 14.
        return (this / fontScale).sp
    }
