/*
 * Draws the matcher page from state the caller supplies, and draws the winning picture over it.
 * Data moves one way: the keypad reports a digit, a clear or a delete together with uiState.value,
 * and the caller works out the next value and matchState. The new uiState then comes back in and
 * redraws the header, the prize numbers, the typed digits and the result line. KMatchAnimation
 * reads the same matchState, so the picture shows exactly while the result line reports a win.
 */
package money.com.invoicemanager.feature.prizematcher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.prizematcher.component.NumberPicker

/**
 * The matcher page of the prize-match center: the chosen period, the sound switch, the winning
 * numbers of the periods in play, the typed digits with their result and the keypad. It holds no
 * state; every key goes back through the callbacks with the value typed so far.
 */
@Composable
fun PrizeMatcherContent(
    visible: Boolean,
    clear: Boolean,
    matchPrizePeriod: MatchPeriodState,
    uiState: PrizeMatcherUiState,
    matchCount: Int,
    modifier: Modifier = Modifier,
    onActivePeriodClick: (MatchPeriodState) -> Unit,
    onEnabledSoundBoxCheckedChanged: () -> Unit,
    onClickNumber: (Int, String) -> Unit,
    onClear: () -> Unit,
    onDelete: (String) -> Unit,
) {
    // Coming back to the page starts a fresh input.
    LaunchedEffect(clear) {
        // The effect is keyed on clear, so it runs at first composition and again only when clear
        // changes. Passing true twice in a row calls onClear once, not twice.
        if (clear) onClear()
    }
    // The effect sits above this return, so a hidden page still gets its input cleared while
    // drawing nothing.
    if (!visible) return
    // Unset checks every period held; a chosen period checks only itself.
    val periods = when (matchPrizePeriod) {
        // With Unset and an empty map the list is empty, so the header reads just " ▾" and no
        // prize numbers are drawn.
        MatchPeriodState.Unset -> uiState.normalPrizeInvoiceNumber.keys.toList()
        is MatchPeriodState.OneOf -> listOf(matchPrizePeriod.period)
    }
    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping the header hands the current selection back to the caller and does not
            // change it here.
            Text(
                text = periods.map { it.getDecorativePeriodText() }.joinToString("、") + " ▾",
                modifier = Modifier
                    .weight(1f)
                    .clickable { onActivePeriodClick(matchPrizePeriod) },
                color = ThemeAccessor.colors.onSurface,
                fontSize = 16.sp,
            )
            // matchCount comes straight from the caller; this screen does not count anything
            // itself.
            Text(text = "已對 $matchCount 張", color = ThemeAccessor.colors.onSurfaceHint, fontSize = 14.sp)
            // The checkbox ignores the new checked value and only signals a toggle. Its tick
            // follows uiState.enabledSound, so it flips only after the caller updates uiState.
            Checkbox(checked = uiState.enabledSound, onCheckedChange = { onEnabledSoundBoxCheckedChanged() })
            Text(text = "音效", color = ThemeAccessor.colors.onSurface, fontSize = 14.sp)
        }
        // weight(1f) gives the prize list all the height the header, digits, result line and
        // keypad leave free. It scrolls when several periods overflow, and the keypad stays in
        // place.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // A period with no entry in the map is skipped, so a chosen period whose numbers are
            // not loaded shows nothing here.
            periods.forEach { period ->
                val numbers = uiState.normalPrizeInvoiceNumber[period] ?: return@forEach
                Text(text = period.getDecorativePeriodText(), fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Text(text = "特別獎 ", fontSize = 14.sp)
                Text(text = numbers.superSpecial.getSuperSpecialPrizeAnnotatedString(), fontSize = 20.sp)
                Text(text = "特獎 ", fontSize = 14.sp)
                Text(text = numbers.special.getSpecialPrizeAnnotatedString(), fontSize = 20.sp)
                Text(text = "頭獎 ", fontSize = 14.sp)
                // There can be several first-prize numbers, and each gets its own line.
                numbers.first.forEach { Text(text = it.getFirstPrizeAnnotatedString(), fontSize = 20.sp) }
                // The extra sixth-prize line appears only for periods that have such numbers.
                if (numbers.extraSix.isNotEmpty()) {
                    Text(text = "增開六獎 " + numbers.extraSix.joinToString("、"), fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.padding(4.dp))
            }
        }
        // The digits are padded to three slots, for example "7" shows as "7__" and "123" as "123".
        // Values longer than three are shown in full.
        Text(
            text = uiState.value.padEnd(3, '_'),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = ThemeAccessor.colors.onSurface,
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
        )
        // Winning shows the matched prize number. The two 8-digit prizes only match partly here,
        // so they ask the user to check the whole number.
        Text(
            text = when (val state = uiState.matchState) {
                is MatchState.Winning -> "中獎了！ ${state.prizeNumber}"
                is MatchState.MatchSuperSpecial -> "請核對全部8碼，特別獎 ${state.prizeNumber}"
                is MatchState.MatchSpecial -> "請核對全部8碼，特獎 ${state.prizeNumber}"
                MatchState.Reset -> "沒有中獎"
                // NoMatch gives an empty result line, which tells it apart from Reset's explicit
                // no-win text.
                MatchState.NoMatch -> ""
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 8.dp),
            color = ThemeAccessor.colors.primary,
            fontSize = 16.sp,
        )
        // Each key passes the uiState.value of this composition, and the caller builds the next
        // value from it. Clear carries no value because it drops everything.
        NumberPicker(
            onPick = { onClickNumber(it, uiState.value) },
            onClear = onClear,
            onDelete = { onDelete(uiState.value) },
        )
    }
}

/**
 * Drawn over the whole prize-match center: the prize picture pops in while the typed digits win.
 */
@Composable
fun KMatchAnimation(matchState: MatchState, modifier: Modifier = Modifier) {
    // The Box fills the area it is given and centres the picture in it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The picture scales and fades in on Winning and fades out once matchState turns into any
        // other case.
        AnimatedVisibility(
            visible = matchState is MatchState.Winning,
            enter = scaleIn() + fadeIn(),
            exit = fadeOut(),
        ) {
            // contentDescription is null, so accessibility services skip the picture as
            // decorative.
            Image(painter = painterResource(id = PrizeMatcherDrawableIds.drawableId), contentDescription = null)
        }
    }
}
