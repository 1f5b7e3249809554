/*
 * An immutable share record that holds identifiers and a timestamp, with nested metadata.
 */
package money.com.invoicemanager.model.network.model

data class ShareInfo(
    val appId: Int,
    val tag: String,
    val identifier: String,
    val metaData: MetaData,
    val timeStamp: Long
) {
    /**
     * Holds the link, post, version, device and system details for a share.
     */
    data class MetaData(
        val dynamicLink: String,
        val postId: String,
        val appVersion: String,
        val device: String,
        val system: String
    )
}
