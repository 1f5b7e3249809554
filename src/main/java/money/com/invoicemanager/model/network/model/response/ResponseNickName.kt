/*
 * Holds a member id, name and nickname read from the JSON keys "id", "name" and "nickname". It
 * provides equality, hashing and a debug string over all three nullable fields.
 */
package money.com.invoicemanager.model.network.model.response

import com.google.gson.annotations.SerializedName

class ResponseNickName {
    @SerializedName("id")
    private var memberId: Long? = null
    @SerializedName("name")
    private var name: String? = null
    @SerializedName("nickname")
    private var nickname: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseNickName) return false

        if (memberId != other.memberId) return false
        if (name != other.name) return false
        if (nickname != other.nickname) return false

        return true
    }
    override fun hashCode(): Int {
        // Nulls hash to 0, so id 5 with both strings null gives (31*5+0)*31+0 = 4805.
        var result = memberId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nickname.hashCode()
        return result
    }
    override fun toString(): String {
        return "ResponseNickName(memberId=$memberId, name=$name, nickname=$nickname)"
    }


}
