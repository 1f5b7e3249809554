package money.com.invoicemanager.feature.hotmap.presentation

/**
 * Runs the suspending state change of the hot map's bottom sheet and returns once it completes.
 *
 * @param activity The HotMapActivity instance managing the UI.
 */
internal suspend fun showHotMapBottomSheet(activity: HotMapActivity) {
    // The sheet state is read afresh from the current UI state on every call.
    val sheet = activity.viewModel.uiState.sheetHolder.bottomSheetState
    sheet.c()
}
