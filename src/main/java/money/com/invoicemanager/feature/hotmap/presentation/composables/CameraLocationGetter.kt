/*
 * Wraps the screen state as a function that returns its current camera location, or null, on each
 * call.
 */
package money.com.invoicemanager.feature.hotmap.presentation.composables

import app.model2.MapLocation
import money.com.invoicemanager.feature.hotmap.presentation.HotMapState

class CameraLocationGetter(
    private val screenState: HotMapState,
) : () -> MapLocation? {
    override fun invoke(): MapLocation? = screenState.cameraLocation
}
