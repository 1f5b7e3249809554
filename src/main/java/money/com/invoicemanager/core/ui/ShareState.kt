/*
 * Turns share requests sent by a web page through JavaScript bridge methods into a pending share
 * action for the UI. Each bridge method parses JSON with Gson and either stores a new ShareInfo2
 * in infoFlow or, when the request repeats the current deep link and image and a matching action
 * is already pending, reissues that action with a new UUID. A coroutine started in init watches
 * infoFlow and skips entries whose title, deep link or image link is blank. For link-only options
 * it builds a short Firebase Dynamic Link into a DetailShare; for image-only options it downloads
 * the image to the cache into an ImageShare. reset clears both pieces of state.
 */
package money.com.invoicemanager.core.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareState(
    context: Context,
    scope: CoroutineScope,
    private val gson: Gson = Gson()
) {

    /**
     * Compose state that can only be set inside this class. Each new value carries a random UUID,
     * so sharing the same content twice still counts as a change for observers.
     */
    var pendingAction: ShareResult? by mutableStateOf(null)
        private set

    /**
     * Holds the latest requested share. Being a StateFlow it keeps only the newest value, so a
     * busy collector may skip intermediate requests and see only the last one.
     */
    private val infoFlow = MutableStateFlow(ShareInfo2())

    init {
        // Collection lasts as long as scope does; only cancelling scope stops it.
        scope.launch {
            // Only complete share info (title, deep link and image) is processed
            infoFlow.filterNot { it.title.isBlank() || it.deepLink.isBlank() || it.imgLink.isBlank() }
                .collect { shareInfo ->
                    when {
                        // Example: shareAsLink true and shareAsImage false lands here. The short
                        // link arrives later in the success listener; there is no failure
                        // listener, so on failure or a null shortLink pendingAction keeps its old
                        // value.
                        shareInfo.shareImageOptions.shareAsLink && !shareInfo.shareImageOptions.shareAsImage -> {
                            Firebase.dynamicLinks.createDynamicLink()
                                .setLongLink(Uri.parse(shareInfo.deepLink))
                                .setDomainUriPrefix("https://invoicemanager.page.link")
                                .setAndroidParameters(
                                    DynamicLink.AndroidParameters.Builder(context.packageName).build()
                                )
                                .setIosParameters(
                                    DynamicLink.IosParameters.Builder(
                                        "money.com.invoicemanager"
                                    ).setAppStoreId("1434785043").build()
                                )
                                .setSocialMetaTagParameters(
                                    DynamicLink.SocialMetaTagParameters.Builder()
                                        .setTitle(shareInfo.title)
                                        .setImageUrl(Uri.parse(shareInfo.imgLink))
                                        .build()
                                )
                                .buildShortDynamicLink()
                                .addOnSuccessListener { result ->
                                    result.shortLink?.let {
                                        pendingAction = ShareResult.DetailShare(
                                            UUID.randomUUID(),
                                            shareInfo.title,
                                            it
                                        )
                                    }
                                }
                        }

                        shareInfo.shareImageOptions.shareAsLink && shareInfo.shareImageOptions.shareAsImage -> {

                        }

                        shareInfo.shareImageOptions.shareAsLink.not() && shareInfo.shareImageOptions.shareAsImage.not() -> {

                        }

                        // The collector suspends here until the download finishes. pendingAction
                        // is set even when asImageUri returns null, so the ImageShare may carry no
                        // Uri.
                        shareInfo.shareImageOptions.shareAsLink.not() && shareInfo.shareImageOptions.shareAsImage -> {
                            pendingAction = ShareResult.ImageShare(
                                UUID.randomUUID(),
                                context.asImageUri(
                                    shareInfo.imgLink,
                                    shareInfo.shareImageOptions.fileName
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Downloads the image, decodes it, writes it as PNG to cacheDir/shared_images/fileName and
     * returns a content Uri from FileProvider. Any exception gives null, including a network
     * error, a write error, or a null bitmap from decodeStream failing on compress. Reusing a
     * fileName overwrites the earlier file.
     */
    private suspend fun Context.asImageUri(urlString: String, fileName: String): Uri? =
        withContext(Dispatchers.IO) {
            runCatching {
                val connection = URL(urlString).openConnection().let {
                    FirebasePerfUrlConnection.instrument(it) as URLConnection
                }.apply {
                    doInput = true
                    connect()
                }

                val bitmap = connection.inputStream.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }

                val shareImagesDir = File(cacheDir, "shared_images")
                // mkdirs returns false when the folder already exists; the result is ignored, so
                // that case is fine.
                shareImagesDir.mkdirs()
                val imageFile = File(shareImagesDir, fileName)
                // The quality value 90 has no effect on lossless PNG output.
                FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
                    outputStream.flush()
                }

                // The authority packageName + ".fileprovider" must match a provider declared in
                // the app manifest, or this throws and the result is null.
                FileProvider.getUriForFile(
                    this@asImageUri,
                    "${packageName}.fileprovider",
                    imageFile
                )
            }.getOrNull()
        }

    /**
     * Called from WebView JavaScript. A repeat of the current image share only gets a fresh UUID,
     * so the UI shares again without a second download; anything else replaces infoFlow and goes
     * through the collector.
     */
    @JavascriptInterface
    fun getInvLotterySharedData(jsonData: String) {
        // Parse errors and any exception in the block stay inside the returned Result, which is
        // dropped, so malformed JSON does nothing.
        runCatching {
            gson.fromJson(jsonData, InvLotterySharedData::class.java)
        }.mapCatching {
            if (pendingAction is ShareResult.ImageShare &&
                infoFlow.value.deepLink == it.deepLink &&
                infoFlow.value.imgLink == it.imgLink
            ) {
                pendingAction = (pendingAction as? ShareResult.ImageShare)?.let { imageShare ->
                    imageShare.copy(
                        uuid = UUID.randomUUID()
                    )
                }
            } else {
                infoFlow.value = ShareInfo2(
                    it.title,
                    it.deepLink,
                    it.imgLink,
                    ShareImageOptions("img_share_invoiceNumber.png", false)
                )
            }
        }
    }

    /**
     * Same pattern as getInvLotterySharedData but for DetailShare. screenshot is compared with
     * imgLink because it is stored in that field. Which collector branch runs depends on the
     * default of shareAsLink, since only shareAsImage is set.
     */
    @JavascriptInterface
    fun getTaskDetailShareData(jsonData: String) {
        runCatching {
            gson.fromJson(jsonData, TaskDetailShareData::class.java)
        }.mapCatching {
            if (pendingAction is ShareResult.DetailShare &&
                infoFlow.value.deepLink == it.deepLink &&
                infoFlow.value.imgLink == it.screenshot
            ) {
                pendingAction = (pendingAction as? ShareResult.DetailShare)?.let { detailShare ->
                    detailShare.copy(
                        uuid = UUID.randomUUID()
                    )
                }
            } else {
                infoFlow.value = ShareInfo2(
                    it.title,
                    it.deepLink,
                    it.screenshot,
                    ShareImageOptions(shareAsImage = false)
                )
            }
        }
    }

    /**
     * Same flow as getTaskDetailShareData, parsing GcmDetailShareData instead.
     */
    @JavascriptInterface
    fun getGcmDetailShareData(jsonData: String) {
        runCatching {
            gson.fromJson(jsonData, GcmDetailShareData::class.java)
        }.mapCatching {
            if (pendingAction is ShareResult.DetailShare &&
                infoFlow.value.deepLink == it.deepLink &&
                infoFlow.value.imgLink == it.screenshot
            ) {
                pendingAction = (pendingAction as? ShareResult.DetailShare)?.let { detailShare ->
                    detailShare.copy(
                        uuid = UUID.randomUUID()
                    )
                }
            } else {
                infoFlow.value = ShareInfo2(
                    it.title,
                    it.deepLink,
                    it.screenshot,
                    ShareImageOptions(shareAsImage = false)
                )
            }
        }
    }

    val shareSource = "sharing"

    /**
     * After reset, pendingAction is null, so repeating the previous request takes the infoFlow
     * path rather than the UUID refresh path.
     */
    fun reset() {
        infoFlow.value = ShareInfo2()
        pendingAction = null
    }

    companion object
}
