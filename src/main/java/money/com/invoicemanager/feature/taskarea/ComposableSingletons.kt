/*
 * Holds ready-made composable lambdas as vals on two objects, so each use of a given val shares
 * one lambda instance rather than building a new one at each composition. The lambdas render info
 * cards, a screen header, titles, Navigation icons and the loading, error and empty rows of a lazy
 * list. They keep no state. All of them except lambda10Content read resources through
 * stringResource or painterResource, so they must run inside composition.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.component.loadErrorContent
import money.com.invoicemanager.feature.taskarea.component.EmptyItem
import money.com.invoicemanager.feature.taskarea.component.LoadingItem

// Shared composable lambdas of the task area screen
internal object `ComposableSingletons$TaskAreaScreenKt` {
    /**
     * Builds the info card from TaskAreaStrings, passing 12, the formatted message (with 5 as its
     * argument) and an empty lambda as the last argument, so that argument does nothing when
     * invoked.
     */
    val lambda1Content: @Composable () -> Unit = {
        showInfoCard(
            12,
            stringResource(TaskAreaStrings.infoCardTitle),
            stringResource(TaskAreaStrings.infoCardMessage, 5),
            {}
        )
    }

    /**
     * Runs with an h receiver and centers its one child on both axes of the Column.
     */
    val lambda2Content: @Composable h.() -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            // Uses Sizes.Default as contentPadding, so spacing follows that shared size.
            advancedTitle(
                contentPadding = Sizes.Default,
                title = stringResource(TaskAreaStrings.advancedTitle)
            )
        }
    }

    /**
     * Uses AppIcons.Home as the header's cardIcon beside the screen title and description.
     */
    val lambda3Content: @Composable () -> Unit = {
        returnScreenHeader(
            title = stringResource(TaskAreaStrings.screenTitle),
            description = stringResource(TaskAreaStrings.screenDescription),
            cardIcon = AppIcons.Home
        )
    }

    /**
     * fillParentMaxWidth comes from LazyItemScope, so this row spans the full width of its list
     * and works only as lazy-list item content.
     */
    val lambda4Content: @Composable LazyItemScope.() -> Unit = {
        LoadingItem(Modifier.fillParentMaxWidth())
    }

    /**
     * Shows the shared error content at full list width.
     */
    val lambda5Content: @Composable LazyItemScope.() -> Unit = {
        loadErrorContent(modifier = Modifier.fillParentMaxWidth())
    }

    /**
     * Shows the empty-state item at full list width.
     */
    val lambda6Content: @Composable LazyItemScope.() -> Unit = {
        EmptyItem(Modifier.fillParentMaxWidth())
    }

    // Content of the intro showcase target
    val lambda7Content: @Composable h.() -> Unit = {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed Color.White, 20sp and Bold do not change with the theme.
            Text(
                text = stringResource(TaskAreaStrings.introShowcaseTitle),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    /**
     * Renders the same card as lambda1Content but is a separate instance.
     */
    val lambda8Content: @Composable () -> Unit = {
        showInfoCard(
            12,
            stringResource(TaskAreaStrings.infoCardTitle),
            stringResource(TaskAreaStrings.infoCardMessage, 5),
            {}
        )
    }
}

// Shared composable lambdas of the task content screen
internal object `ComposableSingletons$TaskContentScreenKt` {
    /**
     * Renders the bold 17sp task content title.
     */
    val lambda1Content: @Composable () -> Unit = {
        Text(
            text = stringResource(TaskAreaStrings.taskContentTitle),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * contentDescription is null, so accessibility services skip this icon.
     */
    val lambda2Content: @Composable () -> Unit = {
        Icon(painter = painterResource(AppIcons.Navigation), contentDescription = null)
    }

    /**
     * Same icon as lambda2Content, held as its own instance.
     */
    val lambda8Content: @Composable () -> Unit = {
        Icon(painter = painterResource(AppIcons.Navigation), contentDescription = null)
    }

    /**
     * Same icon again, held as its own instance.
     */
    val lambda9Content: @Composable () -> Unit = {
        Icon(painter = painterResource(AppIcons.Navigation), contentDescription = null)
    }

    /**
     * Draws nothing, which leaves the slot empty.
     */
    val lambda10Content: @Composable () -> Unit = {}

    /**
     * Same title as lambda1Content of this object, held as its own instance.
     */
    val lambda11Content: @Composable () -> Unit = {
        Text(
            text = stringResource(TaskAreaStrings.taskContentTitle),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
