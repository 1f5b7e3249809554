/*
 * Keeps shared composable lambdas in single fields so every composition reuses the same instances:
 * one draws the task icon, and three are lazy-list item bodies that show the load-state header,
 * the error content or the load-state footer.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.c_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.component.IMErrorContent
import money.com.invoicemanager.feature.taskarea.component.TaskLoadStateFooter
import money.com.invoicemanager.feature.taskarea.component.TaskLoadStateHeader
import resources.painterFor

internal object ComposableSingletons {
    // 内容由已编译的 lambda 类提供。
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            -107835619,
            false,
            `ComposableSingletons$TaskHistoryScreenKt$1`.INSTANCE,
        ) as @Composable () -> Unit

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Icon(
            painter = painterFor(AppIcons.taskIcon),
            contentDescription = null,
        )
    }

    /**
     * All three item bodies build their modifier the same way, passing the receiving LazyItemScope
     * as the first argument.
     */
    @JvmField
    val lambda_3: @Composable LazyItemScope.() -> Unit = {
        TaskLoadStateHeader(
            modifier = c_2.b(this, Modifier, 0f, 1, null),
        )
    }

    @JvmField
    val lambda_4: @Composable LazyItemScope.() -> Unit = {
        IMErrorContent(
            modifier = c_2.b(this, Modifier, 0f, 1, null),
        )
    }

    @JvmField
    val lambda_5: @Composable LazyItemScope.() -> Unit = {
        TaskLoadStateFooter(
            modifier = c_2.b(this, Modifier, 0f, 1, null),
        )
    }
}
