package money.com.invoicemanager.feature.taskarea.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import money.com.invoicemanager.core.designsystem.ImageErrorBackground
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.taskarea.TaskAreaImages
import money.com.invoicemanager.feature.taskarea.TaskAreaStrings

// Shown while the task cover image is loading.
internal val coverImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Centered in a Box filling the whole cover slot, so the indicator sits mid-image at
            // any slot size.
            CircularProgressIndicator(
                color = ThemeAccessor.getColors().progressIndicator,
            )
        }
    }

// Shown when the task cover image fails to load: fallback image with a message below it.
internal val coverImageError: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
    {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ImageErrorBackground),
            contentAlignment = Alignment.Center,
        ) {
            // The 16dp vertical padding keeps image and message off the top and bottom edges, and
            // also reduces the height they share.
            Column(
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1f) gives the image whatever height the Column has left after the text is
                // measured, so the message stays fully visible and the image shrinks instead.
                Image(
                    painter = painterResource(id = TaskAreaImages.taskCardError),
                    contentDescription = null,
                    modifier = Modifier.weight(1f),
                    contentScale = ContentScale.c(),
                )
                Text(
                    text = stringResource(id = TaskAreaStrings.coverErrorMessage),
                    color = ThemeAccessor.getColors().placeholderText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.a(),
                )
            }
        }
    }

/**
 * The RowScope receiver lets this fill a Button content slot. Task card button labels share the
 * buttonLabel style so the buttons look alike.
 */
internal val taskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}

internal val altTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardAltButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}

internal val commonTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardCommonButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}

/**
 * Uses the same label resource as commonTaskButtonContent; as a separate value, either can change
 * on its own.
 */
internal val commonTaskButtonContentAlt: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardCommonButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}

internal val outlinedTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardOutlinedButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}

internal val footerTaskButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = TaskAreaStrings.taskCardFooterButton),
        style = ThemeAccessor.getTypography().buttonLabel,
    )
}
