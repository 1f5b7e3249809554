package money.com.invoicemanager.helper

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size

/**
 * Configuration for avatar compression.
 * - Max file size: 200 KB
 * - Quality: 80%
 * - No resolution limit
 */
internal object AvatarCompressionConfig : (Compression) -> Unit {
    /**
     * Passed as the Compressor constraint block; the values match UploadImageCompressionConfig,
     * but editing one leaves the other unchanged.
     */
    override fun invoke(builder: Compression) {
        with(builder) {
            quality(80) // Compression quality: 80
            size(200 * 1024.toLong()) // Max file size: 200 KB (204,800 bytes)
        }
    }
}
