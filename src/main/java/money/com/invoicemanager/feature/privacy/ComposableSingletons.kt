/*
 * Holds reusable composable lambdas for the privacy policy screen, kept in nested objects so each
 * lambda is created once when its object initializes and the same instance is handed to every
 * caller. The title and icon lambdas take no receiver, while the error and loading lambdas are
 * BoxScope extensions, so a caller must invoke them inside a Box. The loading lambda relies on
 * matchParentSize to cover exactly the Box that hosts it, and it takes a Float from its caller.
 * Each field is a mutable @JvmField var, so assigning a new lambda changes what every later caller
 * receives.
 */
package money.com.invoicemanager.feature.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import icons.AppIcons
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.LoadErrorContent
import money.com.invoicemanager.core.designsystem.swatch52

/**
 * 隱私權政策页面的 Composable 緩存對象
 */
object ComposableSingletons {
    /**
     * PrivacyPolicyActivity 相關的 Composable 配置
     */
    object PrivacyPolicyActivityKt {
        /**
         * lambda-1: 標題内容 Lambda
         *
         * 【功能】
         * - 包含一個 Text 元件顯示標題
         *
         * 【顯示樣式】
         * - 字體大小: 17.sp
         * - 字體粗細: SemiBold（半粗體）
         */
        @JvmField
        var `lambda-1`: @Composable () -> Unit = {
            Text(
                text = "發票載具用戶協議",
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        /**
         * lambda-2: 圖示内容 Lambda
         *
         * 【功能】
         * - 顯示 AppIcons 的圖示，無内容描述
         */
        @JvmField
        var `lambda-2`: @Composable () -> Unit = {
            Icon(
                imageVector = AppIcons.ArrowBack,
                contentDescription = null
            )
        }

        /**
         * lambda-3: WebView 的錯誤内容 Lambda
         *
         * 【功能】
         * - 調用 LoadErrorContent 元件顯示錯誤状態
         * - 填滿可用空間
         * - 背景色使用主題的背景色
         */
        @JvmField
        var `lambda-3`: @Composable BoxScope.() -> Unit = {
            LoadErrorContent(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = ThemeAccessor.colors.background)
            )
        }

        /**
         * lambda-4: WebView 加載中時的圓形進度條與半透明背景 Lambda
         *
         * 【功能】
         * - 以半透明背景覆蓋整個區域
         * - 在中央顯示 CircularProgressIndicator
         * - 進度條使用不確定進度模式
         *
         * 【視覺效果】
         * - 背景：黑色遮罩（alpha = 0.3），帶停用的點擊修飾
         * - 進度條：置中顯示
         *
         * 【參數】
         * - progress: WebView 加載進度（未使用）
         */
        @JvmField
        var `lambda-4`: @Composable BoxScope.(Float) -> Unit = { progress ->
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .alpha(0.3f)
                    .background(Color.Black)
                    .clickable(
                        enabled = false,
                        onClick = {}
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is a child of the Box drawn with alpha(0.3f), so it is also rendered
                // at 30% opacity, together with the black layer. Because no progress value is
                // passed, the Material spinner runs in indeterminate mode. contentAlignment keeps
                // it centered in the parent.
                CircularProgressIndicator(
                    modifier = Modifier,
                    color = swatch52
                )
            }
        }
    }
}
