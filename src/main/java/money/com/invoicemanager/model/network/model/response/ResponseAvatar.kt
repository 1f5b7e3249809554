/*
 * Holds a member id and an image string read from the JSON keys "id" and "image". It provides
 * value-based equality, hashing and a debug string over both fields.
 */
package money.com.invoicemanager.model.network.model.response

import com.google.gson.annotations.SerializedName

class ResponseAvatar {
    @SerializedName("id")
    private var memberId: Long? = null
    @SerializedName("image")
    private var image: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseAvatar) return false

        if (memberId != other.memberId) return false
        if (image != other.image) return false

        return true
    }
    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so an avatar with both fields null hashes
        // to 31*0+0 = 0.
        var result = memberId.hashCode()
        result = 31 * result + image.hashCode()
        return result
    }
    override fun toString(): String {
        return "ResponseAvatar(memberId=$memberId, image=$image)"
    }


}
