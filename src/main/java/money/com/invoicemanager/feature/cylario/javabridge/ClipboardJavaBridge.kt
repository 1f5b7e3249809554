/*
 * Lets JavaScript in a web page copy a barcode to the device clipboard: the JSON string is parsed
 * with Gson into CopiedText, and its barcode is written to the Compose clipboard.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import android.webkit.JavascriptInterface
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson

class ClipboardJavaBridge(private val clipboardManager: ClipboardManager) {

    private val gson = Gson()

    @JavascriptInterface
    fun getCopiedText(jsonData: String) {
        // Malformed JSON or a failing clipboard write is caught and dropped, so the JavaScript
        // call returns without an error.
        runCatching {
            gson.fromJson(jsonData, CopiedText::class.java)
        }.mapCatching {
            clipboardManager.setText(AnnotatedString(it.barcode))
        }
    }

    companion object
}
