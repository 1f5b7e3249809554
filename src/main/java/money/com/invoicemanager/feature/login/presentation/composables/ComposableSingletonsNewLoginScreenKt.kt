/*
 * Keeps six composable lambdas as object fields, so each is built once and reused. lambda-1 shows
 * NewLoginScreen on a white column, and lambda-2 reads lambda-1 at run time as the content of its
 * Surface. lambda-5 draws a header inside a BoxWithConstraints: a green column holding a
 * decorative image, with a white card that takes the empty lambda-4 as its content. lambda-3 and
 * lambda-6 each draw a single icon.
 */
package money.com.invoicemanager.feature.login.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import icons.AppIcons

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.core.designsystem.IconTint
import money.com.invoicemanager.feature.login.presentation.LoginViewState

internal object ComposableSingletonsNewLoginScreenKt {
    /**
     * A new default LoginViewState is built on every run of this lambda, so the screen here always
     * starts from that class's default values.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                NewLoginScreen(
                    loginViewState = LoginViewState(),
                    loginScreenDelegate = NewLoginScreenDelegate.empty()
                )
            }
        )
    }
    // Semi-transparent surface hosting the login screen above.
    val `lambda-2`: @Composable () -> Unit = {
        Surface(
            color = Color.White.copy(alpha = 0.8F),
            content = `lambda-1`
        )
    }
    /**
     * A null contentDescription keeps this icon out of accessibility descriptions, and the fixed
     * IconTint replaces Icon's default content-color tint.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppIcons.accentIcon),
            contentDescription = null,
            tint = IconTint
        )
    }
    /**
     * The body is empty, so the card in lambda-5 shows only its white rounded shape.
     */
    val `lambda-4`: @Composable ColumnScope.() -> Unit = {
    }
    /**
     * The receiver is a BoxWithConstraintsScope so that align on the card can pin it to the box's
     * bottom-start corner. The image fills the width and keeps a width-to-height ratio of about
     * 1.56, so a 360 dp wide box gives an image about 231 dp tall, drawn below a 15 dp spacer.
     */
    val `lambda-5`: @Composable BoxWithConstraintsScope.() -> Unit = {
        Column(
            modifier = Modifier.background(Color.BrandGreen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Spacer(Modifier.height(15.dp))
                Image(
                    painter = painterResource(R.drawable.login_top_panel_deco),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.5595568F)
                )
            }
        )
        // Rounded-top sheet laid over the bottom edge of the header panel.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .align(Alignment.BottomStart),
            shape = RoundedCornerShape(topStartPercent = 100, topEndPercent = 100),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            content = `lambda-4`
        )
    }
    /**
     * Unlike lambda-3, this icon passes no tint, so Icon uses its default content-color tint.
     */
    val `lambda-6`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppIcons.defaultIcon),
            contentDescription = null
        )
    }
}
