/*
 * Draws a small tree standing on an earth image, with a speech bubble beside it that can stretch
 * into free space above the view. In SmallTreeView, a click on the tree or the bubble calls the
 * caller's callback and puts in a new transition state that starts at Scaled and targets Normal.
 * updateSmallTreeGraphicLayerData turns that state into a Transition whose animated scale and
 * pivot values feed the tree's graphicsLayer. SmallTreeTextBubble measures its text, then draws
 * TreeTextBubbleBackground behind it at that size. LegacySmallTreeView gives a similar layout with
 * a classic ImageView and a View animation, played on its own clicks or on each element from a
 * channel.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import interpolator.AnticipateEasing
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.R

@Composable
fun LegacySmallTreeView(
    modifier: Modifier = Modifier,
    @DrawableRes treeDrawableRes: Int,
    clickReceiveChannel: ReceiveChannel<Unit>,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so the same Animation object, with its interpolator set once, is
    // reused across recompositions and every click restarts it.
    val treeBounce = remember {
        AnimationUtils
            .loadAnimation(context, R.anim.tree_bounce)
            .also {
                val interpolator =
                    AnticipateEasing(0.3, 20.0)
                it.interpolator = interpolator
            }
    }

    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.frag_barcode_earth),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // The ImageView is created once by factory, while update sets the drawable, the click
            // listener and the channel collector.
            AndroidView(
                factory = { context -> ImageView(context) },
                update = { imageView ->
                    imageView.setImageResource(treeDrawableRes)
                    imageView.setOnClickListener { view ->
                        view.startAnimation(treeBounce)
                    }
                    // Every click sent from outside replays the tree's own click
                    (imageView.tag as? Job)?.cancel()
                    imageView.tag = coroutineScope.launch {
                        // Suspends until an element arrives and ends when the channel is closed or
                        // the composition's scope is cancelled, so each sent Unit plays the bounce
                        // once.
                        for (click in clickReceiveChannel) {
                            imageView.performClick()
                        }
                    }
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun SmallTreeTextBubble(
    modifier: Modifier = Modifier,
    treeText: String,
    maxLines: Int = 4,
    onTreeTextClick: () -> Unit,
) {
    val density = LocalDensity.current
    // Measured size of the text, the bubble background is drawn at this size
    var backgroundContentSize by remember(treeText, maxLines) {
        mutableStateOf<DpSize?>(null)
    }
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onTreeTextClick() }
        )
    ) {
        // Drawn before the Column so it sits behind the text, and only once a size exists, which
        // means the first frame shows the text without a bubble.
        backgroundContentSize?.let {
            TreeTextBubbleBackground(backgroundContentSize = it, alpha = 0.4f)
        }
        Column {
            Text(
                text = treeText,
                modifier = Modifier
                    .onSizeChanged {
                        backgroundContentSize = with(density) {
                            DpSize(it.width.toDp(), it.height.toDp())
                        }
                    }
                    .defaultMinSize(minWidth = 90.dp)
                    .padding(horizontal = 11.dp, vertical = 8.dp),
                color = IMColorPalette.swatch1,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
            // Leaves room below the text for the bubble arrow, which is pushed 7dp below the
            // background box.
            Spacer(modifier = Modifier.height(7.dp))
        }
    }
}

@Composable
fun SmallTreeView(
    modifier: Modifier = Modifier,
    availableTopSpaceOutside: Dp? = null,
    treePainter: Painter,
    treeText: String,
    isSeedling: Boolean,
    onTreeClick: () -> Unit,
    onTreeTextClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The whole MutableTransitionState object is swapped, not just its target, so each click
    // starts the animation again from Scaled even if the last one has not finished.
    var smallTreeState by remember {
        mutableStateOf(MutableTransitionState(SmallTreeState.Normal))
    }
    val smallTreeGraphicLayerData =
        updateSmallTreeGraphicLayerData(smallTreeTransitionState = smallTreeState)
    val treeAnimationOnClick = {
        coroutineScope.launch {
            // Starting at Scaled with target Normal makes the tree jump to its shrunk size and
            // animate back to full size over 1500ms.
            smallTreeState = MutableTransitionState(SmallTreeState.Scaled).apply {
                targetState = SmallTreeState.Normal
            }
        }
    }
    // BoxWithConstraints lets the Row below use matchParentSize, and the minimum height keeps the
    // tree area at least 100dp tall.
    BoxWithConstraints(modifier = modifier.defaultMinSize(minHeight = 100.dp)) {
        Image(
            painter = painterResource(R.drawable.frag_barcode_earth),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            Image(
                painter = treePainter,
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onTreeClick()
                            treeAnimationOnClick()
                        }
                    )
                    .graphicsLayer(
                        scaleX = smallTreeGraphicLayerData.scaleX,
                        scaleY = smallTreeGraphicLayerData.scaleY,
                        transformOrigin = smallTreeGraphicLayerData.transformOrigin
                    )
            )
            // A seedling sits higher above the earth image, with 44dp instead of 16dp below it.
            Spacer(modifier = Modifier.height(if (isSeedling) 44.dp else 16.dp))
        }
        Row(
            modifier = Modifier.matchParentSize(),
        ) {
            // Equal weights give the empty spacer the left half and the bubble the right half of
            // the view's width.
            Spacer(modifier = Modifier.weight(1f))
            val density = LocalDensity.current
            var bubbleOffsetY by remember { mutableStateOf(0.dp) }
            SmallTreeTextBubble(
                modifier = Modifier
                    .weight(1f)
                    .padding(13.dp)
                    .onSizeChanged {
                        // Lets the bubble reach into the free space above this view
                        val bubbleHeight = with(density) { it.height.toDp() }
                        // The height seen here excludes the 13dp padding, which comes earlier in
                        // the chain. For example, a bubble 80dp high with 50dp free above moves up
                        // 50dp; with 120dp free it moves up 80dp, and a seedling or a null limit
                        // keeps it in place.
                        bubbleOffsetY = if (availableTopSpaceOutside == null || isSeedling) {
                            0.dp
                        } else {
                            -minOf(bubbleHeight, availableTopSpaceOutside)
                        }
                    }
                    .offset(y = bubbleOffsetY),
                treeText = treeText,
                onTreeTextClick = {
                    onTreeTextClick()
                    treeAnimationOnClick()
                },
            )
        }
    }
}

@Preview
@Composable
fun SmallTreeViewPreview() {
    // Clicks in the preview are only pushed into this channel, which nothing reads, with trySend
    // so the click handler never suspends.
    val clickChannel = remember { Channel<Unit>(onUndeliveredElement = {}) }
    MaterialTheme {
        Surface(
            color = Color.LightGray.copy(alpha = 0.8f)
        ) {
            SmallTreeView(
                treePainter = painterResource(id = R.drawable.frag_barcode_earth),
                treeText = "",
                isSeedling = false,
                onTreeClick = { clickChannel.trySend(Unit) },
                onTreeTextClick = { clickChannel.trySend(Unit) },
            )
        }
    }
}

/**
 * Bubble background with its arrow, sized to the measured text of the bubble.
 */
@Composable
private fun BoxScope.TreeTextBubbleBackground(
    backgroundContentSize: DpSize,
    alpha: Float,
) {
    // matchParentSize takes the bubble Box's size without adding to its measurement, so the text
    // alone decides how big the bubble is.
    Box(
        modifier = Modifier
            .matchParentSize()
            .alpha(alpha)
    ) {
        Box(modifier = Modifier.size(backgroundContentSize)) {
            Image(
                painter = painterResource(R.drawable.tree_dialog_arrow),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .offset(x = backgroundContentSize.width * 0.2f, y = 7.dp)
            )
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(backgroundContentSize)
                    .background(Color.LightGray, RoundedCornerShape(25))
            )
        }
    }
}

@Composable
fun updateSmallTreeGraphicLayerData(
    smallTreeTransitionState: MutableTransitionState<SmallTreeState>,
): AnimatedGraphicLayer {
    // Wraps the caller's state in a Transition, so changing the state's target, or passing a new
    // state object, drives every animated value below.
    val transition = updateTransition(smallTreeTransitionState, label = "scaleTransition")
    return updateSmallTreeGraphicLayerDataInternal(transition)
}

@Composable
fun updateSmallTreeGraphicLayerDataInternal(
    transition: Transition<SmallTreeState>,
): AnimatedGraphicLayer {
    val treeEasing = remember {
        AnticipateEasing(0.3, 20.0).toEasing()
    }

    // Horizontal scale goes from 1.0 at Normal to 0.65 at Scaled, so when coming back from a click
    // the tree widens from 65 percent to full width over 1500ms along treeEasing.
    val treeScaleBaseXAnimation = transition.animateFloat(
        transitionSpec = {
            tween(1500, easing = treeEasing)
        }, label = "scaleX"
    ) {
        when (it) {
            SmallTreeState.Normal -> 1.0f
            SmallTreeState.Scaled -> 0.65f
        }
    }
    // Vertical scale shrinks less than horizontal, to 0.85, so the tree looks squashed rather than
    // evenly shrunk.
    val treeScaleBaseYAnimation = transition.animateFloat(
        transitionSpec = {
            tween(1500, easing = treeEasing)
        }, label = "scaleY"
    ) {
        when (it) {
            SmallTreeState.Normal -> 1.0f
            SmallTreeState.Scaled -> 0.85f
        }
    }
    // Both states use the centre fraction, so the horizontal pivot never moves and the tree always
    // scales around its middle.
    val pivotX = transition.animateFloat(
        transitionSpec = {
            tween(1500)
        }, label = "pivotX"
    ) {
        when (it) {
            SmallTreeState.Normal -> TransformOrigin.Center.pivotFractionX
            SmallTreeState.Scaled -> TransformOrigin.Center.pivotFractionX
        }
    }
    // At Scaled the pivot lies at 80 percent of the height, near the base, so the shrink pulls the
    // top down more than the bottom. It eases to the centre with the default tween curve, not
    // treeEasing.
    val pivotY = transition.animateFloat(
        transitionSpec = {
            tween(1500)
        }, label = "pivotY"
    ) {
        when (it) {
            SmallTreeState.Normal -> 0.5f
            SmallTreeState.Scaled -> 0.8f
        }
    }

    // Keyed on the transition, so a new layer object is built only when a different Transition
    // comes in; the derived state combines both pivot values into one TransformOrigin and updates
    // whenever either changes.
    return remember(transition) {
        AnimatedGraphicLayer(
            treeScaleBaseXAnimation,
            treeScaleBaseYAnimation,
            derivedStateOf { TransformOrigin(pivotX.value, pivotY.value) }
        )
    }
}
