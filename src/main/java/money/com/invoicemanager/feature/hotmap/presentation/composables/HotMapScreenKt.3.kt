package money.com.invoicemanager.feature.hotmap.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.hotMapFirstLabel
import money.com.invoicemanager.base.presentation.hotMapOtherLabel
import money.com.invoicemanager.base.presentation.hotMapSecondLabel
import money.com.invoicemanager.base.presentation.hotMapThirdLabel
import money.com.invoicemanager.base.presentation.shopPrice
import money.com.invoicemanager.base.presentation.textPrimary
import money.com.invoicemanager.feature.hotmap.domain.SimpleShopItem

@Composable
fun ShopContentsLoadingCard(
    modifier: Modifier = Modifier,
    onCloseIconClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(vertical = 16.dp),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Row {
                // The weighted spacer takes all free width in the row, pushing the close icon to
                // the far end.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = { onCloseIconClick() }),
                    painter = painterResource(id = R.drawable.icon_material_close),
                    contentDescription = null,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A fixed 200dp height keeps the card the same size while loading, with the spinner
            // centred in it.
            Box(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.textPrimary,
                )
            }
        }
    }
}

@Composable
fun ShopItemRow(
    modifier: Modifier = Modifier,
    index: Int,
    item: SimpleShopItem,
) {
    // The first three ranks get their own label colour, the rest share one.
    val backgroundColor = when (index + 1) {
        // index is zero-based, so index 0 shows rank 1. Index 3 and up, and any negative index,
        // fall to the shared colour.
        1 -> Color.hotMapFirstLabel
        2 -> Color.hotMapSecondLabel
        3 -> Color.hotMapThirdLabel
        else -> Color.hotMapOtherLabel
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.dp)
            )
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 6.dp, vertical = 1.dp),
                text = (index + 1).toString(),
                color = Color.g(),
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Weighting the name gives it only the width left after the rank badge and price, so a
        // long name never pushes the price off the row.
        Text(
            modifier = Modifier.weight(1f),
            text = item.name,
            color = Color.Black,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The first $ is a literal sign before the template. The amount goes through toInt(), so
        // it always shows as a whole number.
        Text(
            text = "$${item.price.toInt()}",
            fontSize = 16.sp,
            color = Color.shopPrice,
            fontWeight = FontWeight.Bold
        )
    }
}
