/*
 * Holds the task screen's composable content lambdas as fixed values on a nested object, so
 * callers reuse one stored instance instead of building a new lambda at each call site. Some
 * entries only point at top-level lambdas in this package. The rest define small pieces inline: an
 * icon, two white bold showcase captions, a themed error view and a dimmed loading overlay. The
 * BoxScope lambdas must run inside a Box, because matchParentSize sizes them to that Box.
 */
package money.com.invoicemanager.feature.taskarea

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ProgressIndicatorColor
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.imErrorContent

object ComposableSingletons {

    object TaskContentScreenKt {
        /**
         * Each of these entries stores a reference to a package-level lambda, so every read
         * returns that same object.
         */
        val lambda1Content: @Composable () -> Unit = TaskContentLambda1

        val lambda2Content: @Composable () -> Unit = TaskContentLambda2

        val lambda3Content: @Composable () -> Unit = TaskContentLambda3

        val lambda4Content: @Composable () -> Unit = TaskContentLambda4

        /**
         * Icon without a content description.
         */
        val lambda5Content: @Composable () -> Unit = {
            Icon(
                painter = painterResource(AppIcons.taskIcon()),
                contentDescription = null
            )
        }

        /**
         * Intro showcase target content: centered bold text.
         */
        val lambda6Content: @Composable BoxScope.() -> Unit = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This uses the same column layout as lambda7Content, but with the
                // introShowCaseText string at 18 sp.
                Text(
                    text = stringResource(TaskAreaStrings.introShowCaseText),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        /**
         * Intro showcase target content: centered bold text.
         */
        val lambda7Content: @Composable BoxScope.() -> Unit = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This uses 20 sp, two points above lambda6Content, for the introShowCaseLargeText
                // string.
                Text(
                    text = stringResource(TaskAreaStrings.introShowCaseLargeText),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        /**
         * Error content of the web view, filling its parent over the theme color.
         */
        val lambda8Content: @Composable BoxScope.() -> Unit = {
            imErrorContent(
                modifier = Modifier
                    .matchParentSize()
                    .background(ThemeAccessor.colors.swatch1Color)
            )
        }

        /**
         * Dimmed loading overlay over the web view with a progress indicator.
         */
        val lambda9Content: @Composable BoxScope.(Float) -> Unit = { _ ->
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(0.3f)
                    .background(Color.Black)
                    .clickable(enabled = false) {}
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The Float argument is ignored, so the overlay looks the same for any value.
                // Because alpha comes before background, the whole box is drawn at 30% opacity
                // over black, and that includes this indicator. Padding comes last, so the dim
                // layer covers the full parent while the indicator is centered inside a 16 dp
                // inset.
                CircularProgressIndicator(color = ProgressIndicatorColor)
            }
        }

        /**
         * Like the first four entries, these two only forward to package-level lambdas.
         */
        val lambda10Content: @Composable () -> Unit = TaskContentLambda10

        val lambda11Content: @Composable () -> Unit = TaskContentLambda11
    }
}
