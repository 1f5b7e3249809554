package api

import app.widget.model.AppWidgetResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The widget service (banner widgets): the widget list for one app agent and OS. */
interface WidgetApi {
    @GET("app-widget/list")
    suspend fun fetch(
        @Query("agent") agent: String,
        @Query("os") os: String,
    ): AppWidgetResponse
}
