/*
 * Builds a carrier search screen in Jetpack Compose: a search bar on top, then either carriers
 * grouped by category or a flat list of matches. The text typed into CarrierSearchBar is written
 * into the shared CarrierSearchState.searchQuery. CarrierSearchScreen decides which list to show
 * from whether that query is non-empty. Both lists draw their rows with SampleCarrierItem, which
 * highlights the typed keyword and passes taps to the delegate's onSampleCarrierClick.
 * CarrierSearchCompositeScreen wraps the screen in a Scaffold whose app bar back button calls
 * delegate.onBackClick.
 */
package money.com.invoicemanager.feature.carrier.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.Black01
import money.com.invoicemanager.base.presentation.Black02
import money.com.invoicemanager.base.presentation.Black07
import money.com.invoicemanager.base.presentation.Black08
import money.com.invoicemanager.base.presentation.BrandGreen
import money.com.invoicemanager.base.presentation.BrandGreen3
import money.com.invoicemanager.base.presentation.Gray01
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor
import money.com.invoicemanager.feature.carrier.domain.model.CarrierCategory
import money.com.invoicemanager.feature.carrier.domain.model.CarrierListConverter
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial
import money.com.invoicemanager.feature.carrier.presentation.CarrierSearchScreenDelegate
import money.com.invoicemanager.feature.carrier.presentation.CarrierSearchState
import money.com.invoicemanager.feature.login.presentation.composables.LoginTextFieldGroup

/**
 * Lays out the search bar and one of two lists below it. The bar writes each edit into
 * screenState.searchQuery, and clearing writes an empty string. The branch below then reads that
 * same query to choose which list to show.
 */
@Composable
fun CarrierSearchScreen(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black08,
    screenState: CarrierSearchState,
    delegate: CarrierSearchScreenDelegate
) {
    // Keyed on the query, so the flag is rebuilt whenever the query changes. Null and "" both
    // count as no filter. For example, "a" selects the search results and "" selects the grouped
    // list.
    val hasFilter by remember(screenState.searchQuery) {
        derivedStateOf {
            !screenState.searchQuery.isNullOrEmpty()
        }
    }
    Column(
        modifier = modifier.background(backgroundColor).padding(horizontal = 12.dp),
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The bar keeps its own copy of the typed text, so this screen only pushes changes into
        // the state and never feeds the query back into the bar.
        CarrierSearchBar(
            modifier = Modifier.background(Color.White),
            placeHolder = stringResource(R.string.search_carrier_placeholder),
            onTextValueChange = { value ->
                screenState.searchQuery = value.text
            },
            onSearchClearClick = {
                screenState.searchQuery = ""
            },
        )
        if (hasFilter) {
            // The filtered list gets the full grouped data and the raw query and does the matching
            // itself. It shares the tap handler with the grouped list, so a result row behaves
            // like a grouped row.
            CarrierSearchResultLazyList(
                fullList = screenState.carriersByCategory,
                keyword = screenState.searchQuery,
                onCarrierClick = delegate.onSampleCarrierClick
            )
        } else {
            // The 20 dp gap appears only above the grouped list. Search results sit directly under
            // the bar.
            Spacer(modifier = Modifier.height(20.dp))
            SampleCarrierList(
                list = screenState.carriersByCategory,
                onCarrierClick = delegate.onSampleCarrierClick
            )
        }
        // Takes up whatever height is left in the Column, so the content above stays at the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The Scaffold's paddingValues are applied to the screen so that its content starts below the top
 * bar instead of underneath it.
 */
@Composable
fun CarrierSearchCompositeScreen(
    modifier: Modifier = Modifier,
    screenState: CarrierSearchState,
    delegate: CarrierSearchScreenDelegate
) {
    Scaffold(modifier = modifier, topBar = {
        CarrierSearchScreenAppBar(onBackClick = delegate.onBackClick, title = screenState.appBarTitle)
    }) { paddingValues ->
        CarrierSearchScreen(modifier = Modifier.padding(paddingValues), screenState = screenState, delegate = delegate)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CarrierSearchScreenAppBar(
    onBackClick: () -> Unit,
    title: String
) {
    // The bar height is capped at 56 dp. Its colour comes from the theme surface, while the title
    // and Help text are fixed to white.
    TopAppBar(
        modifier = Modifier.heightIn(max = 56.dp),
        title = {
            Text(
                text = title,
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The back arrow is tinted black, unlike the white title, and a tap calls the
                // supplied onBackClick.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.iv_trailing_arrow_left),
                    contentDescription = "back",
                    tint = Color.Black,
                )
            }
        },
        actions = {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    text = "Help",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = ThemeAccessor.colors.surface
        )
    )
}


/**
 * Draws one category header followed by a rounded block holding that category's carriers, with a
 * divider between rows.
 */
@Composable
fun SampleCarrierSection(
    modifier: Modifier = Modifier,
    rowBackgroundColor: Color = Color.White,
    category: CarrierCategory,
    list: List<CarrierWebTutorial>,
    onCarrierClick: (CarrierWebTutorial) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = category.displayName,
            color = Color.Black02,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier.background(rowBackgroundColor, RoundedCornerShape(4.dp))
        ) {
            // list must not be empty, because last() throws on an empty list.
            val lastElement = list.last()
            list.forEach { carrier ->
                SampleCarrierItem(carrier, onCarrierClick = onCarrierClick)
                // Rows are compared by equality with the last row. The final row, and any row
                // equal to it, gets no divider beneath it.
                if (lastElement != carrier) {
                    Divider(color = Color.Black07)
                }
            }
        }
    }
}

/**
 * Shows every category as a SampleCarrierSection in a LazyColumn, with 20 dp between sections and
 * 20 dp of padding after the last one.
 */
@Composable
fun SampleCarrierList(
    modifier: Modifier = Modifier,
    rowBackgroundColor: Color = Color.White,
    lazyListState: LazyListState = rememberLazyListState(),
    list: List<Pair<CarrierCategory, List<CarrierWebTutorial>>>,
    onCarrierClick: (CarrierWebTutorial) -> Unit
) {
    val convertedList = remember(list) { CarrierListConverter.convert(list) }
    Column(
        modifier = modifier
    ) {
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            val lastItem = list.last()
            // Each entry's first value becomes the section header and its second value becomes the
            // rows. Categories keep the order of the input list.
            items(list) { item ->
                SampleCarrierSection(
                    modifier = Modifier.background(rowBackgroundColor),
                    rowBackgroundColor = rowBackgroundColor,
                    category = item.first,
                    list = item.second,
                    onCarrierClick = onCarrierClick
                )
            }
        }
    }
}

/**
 * Draws one tappable carrier row: its image, then its name, with the first match of
 * highLightKeyword coloured if a keyword is given.
 */
@Composable
fun SampleCarrierItem(
    item: CarrierWebTutorial,
    highLightKeyword: String? = null,
    onCarrierClick: (CarrierWebTutorial) -> Unit,
) {
    // The click lambda reads this state instead of capturing item, so a tap reports the item from
    // the latest recomposition.
    val currentItem by rememberUpdatedState(item)
    // The styled text is rebuilt only when the item or the keyword changes.
    val displayText = remember(item, highLightKeyword) {
        buildAnnotatedString {
            append(item.displayName)
            // The match ignores case. With no keyword, or a keyword not found in the name, the
            // name is shown unstyled.
            if (null != highLightKeyword && item.displayName.contains(highLightKeyword, true)) {
                // Only the first match is styled. For example, name "Mobile Barcode" with keyword
                // "bar" gives startIndex 7, so characters 7 to 10 ("Bar") turn BrandGreen3.
                item.displayName.indexOf(highLightKeyword, ignoreCase = true).let { startIndex ->
                    addStyle(SpanStyle(color = Color.BrandGreen3), startIndex, startIndex + highLightKeyword.length)
                }
            }
        }
    }
    Row(
        modifier = Modifier
            .clickable {
                // The tap reports the whole CarrierWebTutorial and not just its name.
                onCarrierClick.invoke(currentItem)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is fixed at 48 by 36 dp, and the name doubles as its content description.
        Image(
            painter = painterResource(item.imageRes),
            contentDescription = item.displayName,
            modifier = Modifier.size(width = 48.dp, height = 36.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the name take the width left over between the image and the end spacer.
        Text(
            text = displayText,
            modifier = Modifier.weight(1f),
            color = Color.Black01,
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * Shows a flat list of carriers from every category whose name contains the keyword, ignoring
 * case. Nothing is drawn when the keyword is null or empty.
 */
@Composable
fun CarrierSearchResultLazyList(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    fullList: List<Pair<CarrierCategory, List<CarrierWebTutorial>>>,
    keyword: String?,
    onCarrierClick: (CarrierWebTutorial) -> Unit
) {
    if (keyword == null || keyword.isEmpty()) {
        return
    }
    // Steps: associate turns the pairs into a category-to-list map, where a repeated category
    // keeps only its last list. The lists are then flattened in map order and filtered. For
    // example, with "card", "Easy Card" matches and "Mobile Barcode" does not. The result is
    // recomputed only when the keyword changes.
    val filteredCarriers = remember(keyword) {
        fullList.associate { it }.values.flatten().filter {
            it.displayName.contains(keyword, true)
        }
    }
    Column(
            modifier = modifier.background(backgroundColor, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
    ) {
        LazyColumn {
            // A keyword may match no carrier, so the list can be empty here
            val lastItem = filteredCarriers.lastOrNull()
            // Each match uses the same row composable as the grouped list, with the keyword passed
            // in for highlighting.
            items(filteredCarriers) { item ->
                SampleCarrierItem(item, keyword, onCarrierClick)
                // Compared by equality, so only the last match, and any match equal to it, has no
                // divider under it.
                if (lastItem != item) {
                    Divider(color = Color.Black07)
                }
            }
        }
    }
}

/**
 * A single-line search field with a search icon, a focus-dependent border, and a clear button that
 * appears only when text is present. It owns the text it shows and reports edits and clears
 * through the callbacks.
 */
@Composable
fun CarrierSearchBar(
    modifier: Modifier = Modifier,
    placeHolder: String,
    singleLine: Boolean = true,
    onTextValueChange: (TextFieldValue) -> Unit,
    onSearchClearClick: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Remembered so that the same requester stays attached to the field across recompositions.
    val textFieldFocusRequester: FocusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }
    // Starts empty on every first composition, whatever query the caller already holds.
    var inputValue by remember { mutableStateOf("") }
    // Drives the trailing icon. For example, after typing "a" the clear button shows, and after
    // clearing it hides again.
    val shouldShowClearButton by remember(inputValue) {
        derivedStateOf {
            inputValue.isNotEmpty()
        }
    }

    Column(modifier = modifier) {
        Row {
            // Order of the modifier chain: the border colour follows isFocused, and a click on the
            // field asks the attached requester for focus. onFocusChanged then records hasFocus,
            // which switches the border between BrandGreen and Gray01.
            LoginTextFieldGroup(
                modifier = Modifier.height(40.dp)
                    .border(
                        width = 1.dp,
                        color = if (isFocused) Color.BrandGreen else Color.Gray01,
                        shape = RoundedCornerShape(4.dp)
                    ).focusRequester(textFieldFocusRequester).clickable {
                        textFieldFocusRequester.requestFocus()
                    }.onFocusChanged { isFocused = it.hasFocus },
                placeHolder = placeHolder,
                text = inputValue,
                singleLine = singleLine,
                isUserInputEnabled = true,
                leadingIcon = {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.iv_search_icon),
                        contentDescription = "input hint",
                        modifier = Modifier.size(16.dp)
                    )
                },
                trailingIcon = {
                    if (shouldShowClearButton) {
                        Image(
                            painter = painterResource(R.drawable.icon_carrier_serach_cancel),
                            contentDescription = "clear",
                            modifier = Modifier.size(24.dp)
                                .clickable {
                                    // The local text is reset before the callback runs, so the
                                    // field is already empty when the caller resets its own query.
                                    inputValue = ""
                                    onSearchClearClick.invoke()
                                },
                        )
                    }
                },
                onTextValueChange = {
                    inputValue = it.text
                    onTextValueChange(it)
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions
            )
        }
    }


}

@Preview
@Composable
fun CarrierSearchBarPreview() {
    IMTheme {  }
}

@Preview(showSystemUi = true)
@Composable
fun CarrierSearchScreenPreview() {
    // Both are remembered so that recomposing the preview keeps the same state object and
    // delegate, which is built by empty().
    val uiState = remember { CarrierSearchState() }
    val delegate = remember { CarrierSearchScreenDelegate.empty() }
    // The theme wraps the screen so that ThemeAccessor colours used by descendants resolve, and it
    // sits on a white Surface.
    IMTheme {
        Surface(color = Color.White) {
            CarrierSearchScreen(screenState = uiState, delegate = delegate)
        }
    }
}
