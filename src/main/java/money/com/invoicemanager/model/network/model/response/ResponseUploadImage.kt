/*
 * Holds one image URL string with a private setter. Equality, hashing and printing depend only on
 * that URL.
 */
package money.com.invoicemanager.model.network.model.response

class ResponseUploadImage {

    /**
     * Assignable only inside the class or by reflection; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceUrl: String
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseUploadImage) return false

        if (sourceUrl != other.sourceUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return sourceUrl.hashCode()
    }

    override fun toString(): String {
        return "ResponseUploadImage(sourceUrl=$sourceUrl)"
    }
}
