/*
 * Builds the main screen from the theme, a Scaffold and a column that stacks a weighted area above
 * the bottom navigation bar, which receives the remembered tab state.
 */
package money.com.invoicemanager.feature.main.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import money.com.invoicemanager.core.designsystem.IMTheme

import navigation.TabState
import navigation.rememberTabState

@Composable
fun previewMainScreen() {
    MainScreen()
}

@Composable
fun MainScreen() {
    IMTheme {
        MainScreenInternal()
    }
}

@Composable
private fun MainScreenInternal(modifier: Modifier = Modifier) {
    Scaffold(
        modifier = modifier,
    ) {
        MainScreenContent()
    }
}

@Composable
private fun MainScreenContent(
    modifier: Modifier = Modifier,
    tabState: TabState = rememberTabState(),
) {
    Column(
        modifier = modifier,
    ) {
        Column(
            modifier =
                Modifier
                    .weight(1f),
        ) {
            // Navigation Here
        }

        IMBottomNavigationBar(
            false,
            {},
            onTabSelectionChanged = {},
            tabState = tabState,
        )
    }
}
