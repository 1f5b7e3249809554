package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.AppTheme
import money.com.invoicemanager.base.presentation.secondaryText
import money.com.invoicemanager.feature.hotmap.domain.model.StoreType

@Composable
fun HotMapTopicButton(
    isSelected: Boolean,
    buttonBackgroundColor: Color,
    iconModel: ImageRequest,
    iconColorFilter: ColorFilter? = null,
    text: String,
    onButtonClick: () -> Unit
) {
    // contentColor matches the background, so the Text sets its own color and the icon relies on
    // its color filter or its own colors. RoundedCornerShape(50) is 50 percent, giving pill-shaped
    // ends.
    Button(
        onClick = remember(onButtonClick) { { onButtonClick() } },
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBackgroundColor,
            contentColor = buttonBackgroundColor
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp)
    ) {
        // onError is empty, so a failed load leaves a blank 14dp slot and the label still shows.
        AsyncImage(
            model = iconModel,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            onError = {},
            contentScale = ContentScale.Fit,
            colorFilter = iconColorFilter
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = text,
            color = if (isSelected) Color.White else Color.secondaryText,
            fontSize = 14.sp
        )
    }
}

@Composable
fun HotMapTopicButtons(
    modifier: Modifier,
    selectedStoreType: StoreType?,
    storeTypes: List<StoreType>,
    onAllHotListClick: () -> Unit,
    onTopicClick: (StoreType) -> Unit
) {
    val context = LocalContext.current
    // When all buttons fit, spacedBy with CenterHorizontally centers the row; otherwise it
    // scrolls.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterHorizontally)
    ) {
        // The "全部" button always comes first; with an empty storeTypes list it is the only button.
        item {
            AllHotListButton(
                selectedStoreType = selectedStoreType,
                context = context,
                onAllHotListClick = onAllHotListClick
            )
        }

        items(storeTypes) { storeType ->
            HotMapTopicItem(
                storeType = storeType,
                selectedStoreType = selectedStoreType,
                context = context,
                onTopicClick = onTopicClick
            )
        }
    }
}

@Composable
private fun AllHotListButton(
    selectedStoreType: StoreType?,
    context: Context,
    onAllHotListClick: () -> Unit
) {
    // A null selection means "all". If selectedStoreType is not null and not in storeTypes, no
    // button is highlighted.
    val isSelected = selectedStoreType == null
    HotMapTopicButton(
        isSelected = isSelected,
        buttonBackgroundColor = if (isSelected) AppTheme.colorScheme.card else AppTheme.colorScheme.gray06,
        text = "全部",
        iconModel = ImageRequest.Builder(context).data(R.drawable.hm_compass).build(),
        iconColorFilter = ColorFilter.tint(
            if (isSelected) AppTheme.colorScheme.mainColor
            else AppTheme.colorScheme.black07
        ),
        onButtonClick = onAllHotListClick
    )
}

@Composable
private fun HotMapTopicItem(
    storeType: StoreType,
    selectedStoreType: StoreType?,
    context: Context,
    onTopicClick: (StoreType) -> Unit
) {
    // Compared with ==, so StoreType's equals decides which item is highlighted.
    val isSelected = storeType == selectedStoreType
    // No iconColorFilter is passed, so the marker icon keeps its own colors. Selection swaps the
    // whole image instead of tinting it.
    HotMapTopicButton(
        isSelected = isSelected,
        buttonBackgroundColor = if (isSelected) {
            AppTheme.colorScheme.card
        } else {
            AppTheme.colorScheme.gray06
        },
        text = storeType.groupName,
        iconModel = ImageRequest.Builder(context)
            .data(if (isSelected) storeType.selectMarkerIcon else storeType.markerIcon)
            .build(),
        onButtonClick = { onTopicClick.invoke(storeType) }
    )
}
