/*
 * Suspending source that loads a list of AppWidget items.
 */
package app.shape.repository

import app.widget2.AppWidget

interface ShapeSource {
    suspend fun loadShapes(): List<AppWidget>
}
