/*
 * Refreshes home-screen barcode widgets by writing values into each placed widget instance's
 * Glance preferences and then redrawing every instance. Base copies the user's barcode into both
 * widget sizes. Banner reads widget content from a repository. For each size it downloads the
 * image with Coil, saves it as a PNG in app files, and stores that file path and an optional
 * action link. doWorkAndChain runs two updaters in sequence and stops at the first result that is
 * not success.
 */
package money.com.invoicemanager.feature.widget.domain.worker

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.ListenableWorker.Result
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import money.com.invoicemanager.core.data.repository.user.UserDataRepository
import money.com.invoicemanager.feature.widget.domain.model.WidgetType
import money.com.invoicemanager.feature.widget.presentation.BarcodeBannerWidget
import org.koin.core.Koin
import repository.WidgetRepository
import results.reportFailure

abstract class BarcodeWidgetUpdater(val koin: Koin) {
    /**
     * koin.inject returns a Lazy, so each repository is resolved on the first access to value, not
     * when the updater is constructed.
     */
    protected val widgetRepository: Lazy<WidgetRepository> = koin.inject()
    protected val userRepository: Lazy<UserDataRepository> = koin.inject()

    abstract suspend fun doWork(): Result

    class Base(
        private val context: Context,
        koin: Koin
    ) : BarcodeWidgetUpdater(koin) {
        override suspend fun doWork(): Result {
            // The barcode may be null; updateWidget treats null and blank the same and clears the
            // stored key.
            val barcode = userRepository.value.userData.barcode
            "do work: barcode:$barcode"

            // List of widgets
            val widgets = listOf(
                BarcodeBannerWidget.Small(),
                BarcodeBannerWidget.Large()
            )

            // Each widget class is updated on its own, so Small and Large instances each get the
            // same barcode.
            widgets.forEach { widget ->
                "do work: class:${widget::class.java}"
                updateWidget(context, widget, barcode)
            }

            return Result.success()
        }
    }

    // Runs the next updater only when this one succeeded
    suspend fun doWorkAndChain(next: BarcodeWidgetUpdater): Result {
        // A Retry or Failure from this updater is returned unchanged and next never runs; for
        // example, Base chained to Banner yields Banner's result only when Base succeeded.
        val result = doWork()
        if (result !is Result.Success) {
            return result
        }
        return next.doWork()
    }

    protected suspend fun updateWidget(context: Context, widget: BarcodeBannerWidget, barcodeString: String?) {
        // A whitespace-only value such as "  " becomes null, so the key is removed rather than
        // storing an unusable barcode.
        val finalBarcodeString = barcodeString?.takeIf { it.isNotBlank() }
        // If no instance of this class is placed, the loop does nothing, but updateAll is still
        // called.
        val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(widget::class.java)
        glanceIds.forEach { glanceId ->
            "updateWidgets: widget:${widget::class.simpleName}, glanceId: $glanceId"
            updateAppWidgetState(context, glanceId) { preferences ->
                // Store the barcode in the widget state, or clear it when there is none
                if (finalBarcodeString != null) {
                    preferences[widget.barcodeKey] = finalBarcodeString
                } else {
                    preferences.remove(widget.barcodeKey)
                }
            }
        }
        // All state writes finish before this call, so the re-rendered instances read the new
        // barcode.
        widget.updateAll(context)
    }

    protected suspend fun updateWidgets(context: Context, widget: BarcodeBannerWidget, imageFilePath: String, actionUrl: String?) {
        val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(widget::class.java)
        glanceIds.forEach { glanceId ->
            "updateWidgets: widget:${widget::class.simpleName}, glanceId: $glanceId"
            updateAppWidgetState(context, glanceId) { preferences ->
                // Set the image file path as a String in the widget state
                preferences[widget.filepathKey] = imageFilePath
                // Removing the key when there is no link keeps a previous banner's link from
                // staying active on the new image.
                if (actionUrl != null) {
                    preferences[widget.urlActionKey] = actionUrl
                } else {
                    preferences.remove(widget.urlActionKey)
                }
            }
        }
        widget.updateAll(context)
    }

    class Banner(
        private val context: Context,
        koin: Koin
    ) : BarcodeWidgetUpdater(koin) {

        override suspend fun doWork(): Result {
            // The first widget of each type is used, and only the first item of its content list.
            val widgets = widgetRepository.value.getWidgets()
            // A missing widget, null content or an empty content list gives null, and that banner
            // is skipped.
            val small = widgets.firstOrNull { it.type == WidgetType.IMAGE_MD }?.content?.firstOrNull()
            val large = widgets.firstOrNull { it.type == WidgetType.IMAGE_XL }?.content?.firstOrNull()

            // saveBanner suspends until done, so the small banner is fully saved before the large
            // one starts; the value is null when there was no content.
            val smallDeferred = small?.let {
                saveBanner(
                    widget = BarcodeBannerWidget.Small(),
                    url = it.imageUrl,
                    fileNameWithExtension = "widget_banner_small.png",
                    actionUrl = it.deepLink
                )
            }

            val largeDeferred = large?.let {
                saveBanner(
                    widget = BarcodeBannerWidget.Large(),
                    url = it.imageUrl,
                    fileNameWithExtension = "widget_banner_large.png",
                    actionUrl = it.deepLink
                )
            }

            // A skipped banner (null) does not force a retry. Small null and large retry gives
            // retry, while both null gives success.
            return if (smallDeferred?.isRetry() != true && largeDeferred?.isRetry() != true)
                Result.success()
            else Result.retry()
        }

        private suspend fun saveBanner(
            widget: BarcodeBannerWidget,
            url: String,
            fileNameWithExtension: String,
            actionUrl: String?
        ): Result {
            // A failed download or failed save returns retry before any widget state is written,
            // so widgets keep whatever banner they had.
            val imagePath = downloadAsBitmap(url)
                .getOrNull()
                ?.let { saveImage(it, fileNameWithExtension, Bitmap.CompressFormat.PNG, 100) }
                ?.absolutePath ?: return Result.retry()

            updateWidgets(context, widget, imagePath, actionUrl)

            return Result.success()
        }

        private suspend fun downloadAsBitmap(url: String): kotlin.Result<Bitmap> =
            withContext(Dispatchers.IO) {
                runCatching {
                    // Throwing the ErrorResult's throwable inside runCatching turns a load error
                    // into a failed kotlin.Result instead of an exception.
                    when (val result = downloadImage(url)) {
                        is ErrorResult -> throw result.throwable
                        is SuccessResult -> result.drawable.toBitmap()
                    }
                }
            }

        private suspend fun downloadImage(url: String): ImageResult =
            withContext(Dispatchers.IO) {
                val imageLoader = Coil.imageLoader(context)
                // Disabling hardware bitmaps gives a software bitmap whose pixels can be read when
                // it is compressed to PNG.
                val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
                imageLoader.execute(request)
            }

        private suspend fun saveImage(
            bitmap: Bitmap,
            fileNameWithExtension: String,
            format: Bitmap.CompressFormat,
            quality: Int
        ): File? = withContext(Dispatchers.IO) {
            runCatching {
                // The file name is fixed per size, so each run overwrites the same file and the
                // stored path stays the same.
                val file = File(context.filesDir, fileNameWithExtension)
                // Deleting and recreating the file makes it start empty before the new image is
                // written.
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                // PNG is lossless, so the quality value of 100 does not change the output.
                FileOutputStream(file).use { fos ->
                    bitmap.compress(format, quality, fos)
                }
                // Any I/O error passes through reportFailure and becomes null, which saveBanner
                // turns into a retry.
                file
            }.reportFailure().getOrNull()
        }
    }
}
