/*
 * Renders a board of reward entries: a header row with a star icon and a title, then one bordered
 * row for each CylaRio in the given list. CylaRioBoard draws the header and hands the list to
 * CylaRioList, which emits a CylaRioItem for each element. Each item shows the reward name, a pill
 * holding the item name, and a button coloured by the entry's state. A button click passes that
 * same CylaRio back through onActionButtonClick, which travels unchanged from the board's caller.
 * Two previews feed the board and the list with buildRewards, which builds one sample entry for
 * each CylaRioState value.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMColorPalette
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRio
import money.com.invoicemanager.feature.hotmap.domain.model.CylaRioState
import money.com.invoicemanager.feature.hotmap.domain.model.buttonBackgroundColor
import money.com.invoicemanager.feature.hotmap.domain.model.buttonTextColor

@Composable
fun CylaRioBoard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = IMColorPalette.swatch0,
    list: List<CylaRio>,
    onActionButtonClick: (CylaRio) -> Unit,
) {
    // The background is chained after the caller's modifier, so any padding the caller supplies
    // sits outside the coloured area. The list is not lazy, so every item is composed at once.
    Column(
        modifier = modifier
            .background(backgroundColor),
    ) {

        // The same string resource serves as the star image's content description and as the
        // visible title.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // star icon
            Image(
                painterResource(R.drawable.icon_hot_map_star),
                stringResource(R.string.hot_map_invoice_reward),
                modifier = Modifier
                    .size(24.dp)
                    .background(IMColorPalette.swatch26, CircleShape)
                    .padding(4.dp)
            )

            Spacer(modifier = Modifier.width(6.dp))

            // title
            Text(
                text = stringResource(R.string.hot_map_invoice_reward),
                color = IMColorPalette.swatch26,
                fontSize = 16.sp
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        CylaRioList(
            list = list,
            onActionButtonClick = onActionButtonClick
        )
    }
}

@Composable
private fun CylaRioList(
    list: List<CylaRio>,
    onActionButtonClick: (CylaRio) -> Unit,
) {

    // An empty list emits nothing, leaving only the header and the 12dp gap below it.
    list.forEachIndexed { i, item ->
        CylaRioItem(
            reward = item,
            onActionButtonClick = onActionButtonClick,
        )

        // The gap is skipped after the last item so the list has no trailing space; for example,
        // three items get two spacers.
        if (i != list.lastIndex) {
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
private fun CylaRioItem(
    modifier: Modifier = Modifier,
    reward: CylaRio,
    onActionButtonClick: (CylaRio) -> Unit,
) {

    // The density is read here so the sp font size can be turned into a dp width for the button
    // below.
    val density = LocalDensity.current

    Row(
        modifier = modifier
            .border(1.dp, IMColorPalette.swatch4, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes this column take whatever width the spacer and button leave. Long names
        // are then cut off with an ellipsis instead of pushing the button out of the row.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = reward.rewardName,
                    color = IMColorPalette.swatch1,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // reward
                Text(
                    text = stringResource(R.string.hot_map_reward),
                    color = IMColorPalette.swatch7,
                    fontSize = 14.sp
                )

                Spacer(modifier = Modifier.width(4.dp))

                // reward item
                Text(
                    text = reward.itemName,
                    modifier = Modifier
                        .background(IMColorPalette.swatch21, RoundedCornerShape(50))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = IMColorPalette.swatch26,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        Spacer(modifier = Modifier.width(4.dp))

        val fontHeightWithSp = 16.sp
        // The value is 64sp converted to dp, so it follows the user's font scale. At a font scale
        // of 1 it gives 64dp, and the button's minimum width becomes 64 + 24 = 88dp. At a font
        // scale of 1.5 it gives 96dp, and the minimum width becomes 120dp.
        val heightInDp: Dp = density.run { (fontHeightWithSp * 4).toDp() }

        // button
        Button(
            modifier = Modifier
                .sizeIn(minWidth = heightInDp + (12.dp * 2)),
            onClick = {
                onActionButtonClick(reward)
            },
            elevation = null,
            shape = RoundedCornerShape(50),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = reward.state.buttonBackgroundColor,
                contentColor = reward.state.buttonTextColor,
            )
        ) {
            // The label comes from the state's own string resource. Its colour is set explicitly
            // to the same buttonTextColor passed as the button's content colour.
            Text(
                text = stringResource(reward.state.getDescriptionStringRes()),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = reward.state.buttonTextColor,
            )
        }
    }
}

/**
 * Renders the whole board at a width of 500dp, using one sample entry for each state.
 */
@Preview(widthDp = 500, showBackground = false)
@Composable
fun CylaRioBoardPreview() {
    val list = buildRewards()

    MaterialTheme {
        CylaRioBoard(
            list = list,
            onActionButtonClick = {

            }
        )
    }
}

/**
 * Previews only the item rows, without the header, using the same sample data.
 */
@Preview(widthDp = 500, showBackground = false)
@Composable
fun CylaRioListPreview() {
    val list = buildRewards()

    MaterialTheme {
        CylaRioList(
            list = list,
            onActionButtonClick = {

            },
        )
    }
}

/**
 * nameRepeat repeats both the reward name and the item name, which lets a preview show the
 * ellipsis on long text. For example, 3 triples each string. Every sample uses 0 as its first
 * argument and null as its last; only the state differs between entries.
 */
internal fun buildRewards(nameRepeat: Int = 1): List<CylaRio> {
    return CylaRioState.values().map { sta ->
        CylaRio(
            0,
            "歐洲法國舒肥特嫩雞胸蔬菜餐盒".repeat(nameRepeat),
            "$10 全家購物金".repeat(nameRepeat),
            sta,
            null
        )
    }
}
