package money.com.invoicemanager.feature.taskarea

import androidx.compose.runtime.State

/**
 * TaskArea 動畫狀態類別
 *
 * 封裝所有動畫狀態，確保狀態一致性並隱藏內部實作細節。
 * 使用私有 State 引用，只暴露計算後的值。
 */
class TaskAreaAnimationState(
    cardAlpha: State<Float>,
    expandedAreaAlpha: State<Float>,
    topBarAlpha: State<Float>,
) {
    /**
     * Keeping the State objects rather than their values means each getter reads the current value
     * at call time, so reads during composition follow later changes.
     */
    private val cardAlphaState: State<Float> = cardAlpha
    private val expandedAreaAlphaState: State<Float> = expandedAreaAlpha
    private val topBarAlphaState: State<Float> = topBarAlpha

    /**
     * 卡片文字透明度 (0f ~ 1f)
     */
    val cardAlpha: Float get() = cardAlphaState.value

    /**
     * 收合功能區透明度 (0f ~ 1f)
     */
    val expandedAreaAlpha: Float get() = expandedAreaAlphaState.value

    /**
     * 外層 TopBar 透明度 (0f ~ 1f)
     */
    val topBarAlpha: Float get() = topBarAlphaState.value
}
