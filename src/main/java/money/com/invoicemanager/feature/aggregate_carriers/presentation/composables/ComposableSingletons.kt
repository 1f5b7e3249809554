/*
 * Holds fixed composable lambdas for the oversea e-commerce carrier screen: a working screen demo,
 * a set of step indicators, three button labels, a title and two icons. lambda_1 keeps the step
 * state in a remembered ScreenState and passes the content a delegate whose click handlers write a
 * new step back into screenState.currentStep. lambda_2 and lambda_4 wrap lambda_1 and lambda_3 in
 * a translucent Surface, so they depend on those earlier vals being set first. Each lambda is a
 * val, so every access returns the same instance.
 */
package money.com.invoicemanager.feature.aggregate_carriers.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.E
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.feature.aggregate_carriers.presentation.ScreenState
import v0.a_2
import w0.c_2

internal object `ComposableSingletons$OverseaECommerceScreenKt` {
    /**
     * remember keeps one ScreenState across recompositions, so the step the handlers set stays
     * after each redraw.
     */
    val lambda_1: @Composable () -> Unit = {
        val screenState = remember { ScreenState() }
        Column(
            modifier = Modifier
                .background(Color.g())
                .c(1.0f)
        ) {
            // Only the three handlers below are replaced; every other callback keeps the behaviour
            // from createDefault().
            OverseaECommerceScreenContent(
                screenState = screenState,
                delegate = OverseaECommerceScreenDelegate.createDefault().copy(
                    onStepClick = { target: Int ->
                        // Only steps before the current one can be selected
                        if (screenState.currentStep.index > target)
                            screenState
                                .currentStep
                                .moveTo(target)
                                ?.let {
                                    // A null from moveTo leaves the step as it is. For example,
                                    // current index 3 with target 1 passes the check above, while
                                    // target 3 is dropped before moveTo runs.
                                    screenState.currentStep = it
                                }
                    },
                    onSendVerificationMailClick = {
                        screenState.currentStep.next()
                            ?.let {
                                // Sending the mail and confirming the code both advance through
                                // next(); when next() returns null the current step stays.
                                screenState.currentStep = it
                            }
                    },
                    onConfirmVerificationCodeClick = {
                        screenState.currentStep.next()
                            ?.let {
                                screenState.currentStep = it
                            }
                    }
                )
            )
        }
    }

    /**
     * The same base color is drawn at 0.8 alpha behind the whole demo.
     */
    val lambda_2: @Composable () -> Unit = {
        Surface(
            color = Color
                .g()
                .copy(alpha = 0.8f),
            content = lambda_1
        )
    }

    val lambda_3: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(Color.g()),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            // Draws three indicators that share first step 1 and last step 3, with the current
            // step set to 1, 2 and 3 in turn; clicks do nothing.
            for (i in 1..3) {
                StepIndicator(
                    firstStep = 1,
                    currentStep = i,
                    lastStep = 3,
                    onStepClick = {}
                )
            }
        }
    }

    val lambda_4: @Composable () -> Unit = {
        Surface(
            color = Color
                .g()
                .copy(alpha = 0.8f),
            content = lambda_3
        )
    }

    /**
     * The three button labels use the same 10 dp horizontal padding, 20 sp size and weight, and
     * differ only in text.
     */
    val lambda_5: @Composable RowScope.() -> Unit = {
        Text(text = "發送信箱驗證碼", modifier = Modifier.padding(10.dp, 0.dp), fontSize = 20.sp, fontWeight = FontWeight.b())
    }

    val lambda_6: @Composable RowScope.() -> Unit = {
        Text(text = "確認", modifier = Modifier.padding(10.dp, 0.dp), fontSize = 20.sp, fontWeight = FontWeight.b())
    }

    val lambda_7: @Composable RowScope.() -> Unit = {
        Text(text = "立即跳轉", modifier = Modifier.padding(10.dp, 0.dp), fontSize = 20.sp, fontWeight = FontWeight.b())
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val lambda_8: @Composable () -> Unit = {
        Icon(imageVector = c_2.a(a_2.a), contentDescription = null, tint = Color.g())
    }

    val lambda_9: @Composable () -> Unit = {
        Text(text = "跨境電商載具歸戶教學", modifier = Modifier.E(), color = Color.g(), fontWeight = FontWeight.b(), textAlign = TextAlign.a())
    }

    /**
     * Same as the icon above, but drawn from the icon_info drawable resource.
     */
    val lambda_10: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.icon_info), contentDescription = null, tint = Color.g())
    }
}
