package repository

import app.shape.repository.ShapeSource
import app.widget2.AppWidget

/** The widgets the banner updater draws, as the widget source loads them. */
class WidgetRepository(private val shapeSource: ShapeSource) {
    suspend fun getWidgets(): List<AppWidget> = shapeSource.loadShapes()
}
