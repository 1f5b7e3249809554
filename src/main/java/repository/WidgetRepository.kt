package repository

import app.shape.repository.ShapeSource
import app.widget2.AppWidget

/**
 * The widgets the server offers (banner images with their deep links), read through the widget
 * source that FeatureWidgetModule binds.
 */
class WidgetRepository(private val source: ShapeSource) {
    suspend fun getWidgets(): List<AppWidget> = source.loadShapes()
}
