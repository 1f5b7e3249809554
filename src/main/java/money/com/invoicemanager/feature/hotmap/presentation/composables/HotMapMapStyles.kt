package money.com.invoicemanager.feature.hotmap.presentation.composables

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions
import money.com.invoicemanager.R

/**
 * Loads the hot map's style from a raw resource.
 */
suspend fun loadHotMapStyles(context: Context): MapStyleOptions = MapStyleOptions.loadRawResourceStyle(
    context,
    R.raw.hot_map_map_styles
)
