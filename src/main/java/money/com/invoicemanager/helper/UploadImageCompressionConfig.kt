package money.com.invoicemanager.helper

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size

/**
 * Configuration for image compression specific to image upload scenarios.
 *
 * - Max file size: 200 KB
 * - Quality: 80%
 * - No resolution limit
 */
internal object UploadImageCompressionConfig : (Compression) -> Unit {
    /**
     * The values match AvatarCompressionConfig, but the objects are separate, so editing one
     * leaves the other unchanged.
     */
    override fun invoke(builder: Compression) {
        with(builder) {
            quality(80) // 壓縮品質 80%
            // 200 * 1024L = 204,800 bytes.
            size(200 * 1024L) // 最大檔案大小 200 KB
        }
    }
}
