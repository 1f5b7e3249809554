/*
 * Gson target for the JSON that InAppRewardJavaBridge.openExternalWebView receives; SerializedName
 * maps snake_case keys such as link_to onto the camelCase properties.
 */
package money.com.invoicemanager.feature.cylario.javabridge

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalWebViewIntentData(
    @field:SerializedName("link_from") val linkFrom: String,
    @field:SerializedName("link_to") val linkTo: String,
    @field:SerializedName("link_to_title") val linkToTitle: String,
    @field:SerializedName("extra_info") val extra: Extra
) {
    /**
     * Nested object read from extra_info; openExternalWebView uses only readmeLink, while barcode
     * uses its own name as the JSON key.
     */
    @Keep
    data class Extra(
        val barcode: String,
        @field:SerializedName("readme_link") val readmeLink: String
    )
}
