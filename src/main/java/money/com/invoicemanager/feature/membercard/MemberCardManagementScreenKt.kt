/*
 * Renders the member card management screen from state supplied by the caller and shows one of
 * three layouts. With no bound barcode it shows a demo gallery and a sign-up prompt; with cards it
 * shows a two-column grid of them; with an empty list it shows a loading view or an empty
 * illustration. One derived flag, isEditAvailable, controls the add button and is also passed to
 * the card click callback. Two effects keyed on connectivity and sync state post messages to one
 * shared snackbar host, and the add button and snackbar host are drawn above whichever layout is
 * chosen.
 */
package money.com.invoicemanager.feature.membercard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import sync.SyncState

import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.SurfaceBackground
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.core.designsystem.component.IMLoadingView
import money.com.invoicemanager.core.designsystem.component.RegisterOrLoginButton
import money.com.invoicemanager.core.designsystem.typography
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.core.ui.LocalIntentRouter
import money.com.invoicemanager.utils.AppUtils

/**
 * Used as the fixed height of every card tile in the grid; tile width comes from the grid column
 * instead.
 */
private val cardWidth = 100.dp

private val registerAreaBackground = SurfaceBackground

@Composable
fun MemberCardManagementContent(
    hasBoundBarcode: Boolean,
    isOnline: Boolean,
    syncState: SyncState,
    memberCards: List<MemberCard>,
    onFABClick: () -> Unit,
    onMemberCardClick: (MemberCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Context and router are read here during composition because composition locals cannot be
    // read inside the click lambda that later uses them.
    val context = LocalContext.current
    val router = LocalIntentRouter.current
    // Remembered so the same host survives recomposition; both effects below post to it, and its
    // internal mutex queues messages so they appear one after another.
    val hostState = remember { SnackbarHostState() }
    // Editing needs a bound barcode, a finished sync and a network connection.
    val isEditAvailable by remember(hasBoundBarcode, syncState, isOnline) {
        // Keyed on all three inputs, so the flag is rebuilt when any of them changes. For example,
        // bound, online and Synced gives true, while Loading or any Error gives false.
        derivedStateOf {
            hasBoundBarcode && syncState != SyncState.Loading && syncState !is SyncState.Error && isOnline
        }
    }
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutines below.
    val offlineMessage = stringResource(R.string.member_card_offline)
    val emptyCardMessage = stringResource(R.string.member_card_sync_empty)
    val syncErrorMessage = stringResource(R.string.member_card_sync_error)
    // Restarts whenever isOnline changes. Going back online cancels the running effect, and
    // cancelling showSnackbar dismisses the offline message still on screen.
    LaunchedEffect(isOnline) {
        if (!isOnline) {
            hostState.showSnackbar(offlineMessage)
        }
    }
    // An Error shows the error message. A Synced state whose count is zero or less, for example 0,
    // shows the empty-sync message. Loading and other states show nothing.
    LaunchedEffect(syncState) {
        if (syncState is SyncState.Error) {
            hostState.showSnackbar(syncErrorMessage)
        } else if (syncState is SyncState.Synced && syncState.count <= 0) {
            hostState.showSnackbar(emptyCardMessage)
        }
    }
    Box(
        modifier = modifier.background(ThemeAccessor.colors.background)
    ) {
        // Without a bound barcode the caller's card list is ignored; only the demo cards and the
        // register prompt are shown.
        if (!hasBoundBarcode) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Height is capped at 200dp so the register area below, which has weight 1f,
                // always gets the rest of the screen.
                Column(
                    modifier = Modifier
                        .heightIn(max = 200.dp)
                        .background(ThemeAccessor.colors.background)
                        .padding(12.dp)
                ) {
                    Text(
                        text = stringResource(R.string.member_card_demo_title),
                        color = ThemeAccessor.colors.textPrimary,
                        style = typography().n14
                    )
                    Column(
                        modifier = Modifier
                            .padding(top = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Demo cards are laid out four per row. With ten entries there would be
                        // rows of 4, 4 and 2, and SpaceBetween pushes a short row's images to the
                        // two edges.
                        DemoMemberCard.values().toList()
                            .chunked(4).forEach { cards ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                ) {
                                    cards.forEach { card ->
                                        Image(
                                            painter = painterResource(id = card.imgResId),
                                            contentDescription = stringResource(id = card.textResId)
                                        )
                                    }
                                }
                            }
                    }
                }
                // Takes all remaining height under the demo section and centres the register
                // prompt within it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(registerAreaBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.img_member_card_register),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.member_card_register_hint),
                            color = ThemeAccessor.colors.textSecondary,
                            style = typography().n14
                        )
                        // The login request starts whatever intent the router builds for this
                        // screen, using the context captured above.
                        RegisterOrLoginButton(
                            onLoginRequest = { context.startActivity(router.createOnboardingIntent(true, "membercard")) },
                            modifier = Modifier.padding(top = 16.dp))
                    }
                }
            }
        } else if (memberCards.isNotEmpty()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each card becomes one tile, filling the left and right columns in turn.
                items(memberCards) { card ->
                    val color =
                        if (card.color.isNullOrBlank()) ThemeAccessor.colors.primary else Color(
                            android.graphics.Color.parseColor("#${card.color}")
                        )
                    // Icon paths are relative to the card image host, as on the add-card list.
                    val iconUrl = AppUtils.toAbsoluteUrl(card.bigIconUrl)
                    // Background and clip use the same 8dp rounded shape, so the ripple from
                    // clickable stays inside the rounded corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(cardWidth)
                            .background(
                                color = color,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .clickable(onClick = {
                                onMemberCardClick(card, isEditAvailable)
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon fills 90% of the tile width and is centred over the coloured
                        // background.
                        AsyncImage(
                            model = iconUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(0.9f)
                        )
                        // The card name is drawn only on tiles with no stored colour, that is,
                        // tiles using the primary-colour fallback. A null name shows as empty
                        // text, and long names are cut to three lines.
                        if (card.color.isNullOrBlank()) Text(
                            text = card.name ?: "",
                            modifier = Modifier
                                .padding(8.dp),
                            color = ThemeAccessor.colors.onPrimary,
                            fontSize = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3
                        )
                    }
                }
            }
        } else {
            // This branch means a barcode is bound but the list is empty. While syncing, a spinner
            // and a caption replace the empty illustration.
            if (syncState is SyncState.Loading) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    IMLoadingView()
                    Text(
                        text = stringResource(R.string.member_card_syncing),
                        color = ThemeAccessor.colors.textPrimary,
                        style = typography().n14
                    )
                }
            } else {
                // FillBounds stretches the illustration to the full width, minus padding, without
                // keeping its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.img_member_card_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // The add hint is hidden after a sync error. Since Loading is handled above, it
                // shows for every other sync state, whether or not the add button is visible.
                if (syncState !is SyncState.Error) {
                    // Offset up and left from the bottom-end corner so the hint sits clear of the
                    // floating button's spot.
                    Column(
                        modifier = Modifier
                            .align(alignment = Alignment.BottomEnd)
                            .offset(x = (-32).dp, y = (-80).dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = stringResource(R.string.member_card_empty_hint),
                            color = ThemeAccessor.colors.textPrimary,
                            fontSize = 24.sp
                        )
                        Image(painter = painterResource(id = R.drawable.img_member_card_add_hint), contentDescription = null)
                    }
                }
            }
        }
        // Declared after the layout branches so the button draws on top of them, scaling in and
        // out as isEditAvailable changes.
        AnimatedVisibility(
            modifier = Modifier
                .align(alignment = Alignment.BottomEnd)
                .padding(16.dp),
            visible = isEditAvailable,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            FloatingActionButton(
                onClick = onFABClick,
                backgroundColor = ThemeAccessor.colors.primary,
                contentColor = ThemeAccessor.colors.onPrimary,
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        }
        // Last child of the Box, so snackbars from both effects appear above every other element
        // at the bottom centre.
        SnackbarHost(modifier = Modifier.align(alignment = Alignment.BottomCenter), hostState = hostState)
    }
}
