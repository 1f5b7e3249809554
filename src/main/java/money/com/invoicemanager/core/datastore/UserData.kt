/*
 * Holds the stored user as an immutable value and converts it to and from protobuf bytes by hand
 * with CodedOutputStream and CodedInputStream. Changes go through UserDataBuilder: toBuilder
 * copies every field into mutable vars, the caller edits them, and build makes a new UserData.
 * writeTo and parseFrom use the same field numbers. Empty strings, zero, UNKNOWN and false are
 * never written, so such fields read back as their defaults.
 */
package money.com.invoicemanager.core.datastore

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * The stored user (files/datastore/user_preferences.pb), a protobuf message written with the
 * protobuf wire format: 1 barcode, 2 email, 3 emailOfBarcode, 4 accessToken, 5 mobile,
 * 6 phoneNumber, 7 userId, 8 userType, 9 verifyCode, 10 moneyToken (encrypted), 11 migrated.
 */
data class UserData(
    val barcode: String = "",
    val email: String = "",
    val emailOfBarcode: String = "",
    val accessToken: String = "",
    val mobile: String = "",
    val phoneNumber: String = "",
    val userId: Int = 0,
    val userType: UserTypeProto = UserTypeProto.UNKNOWN,
    val verifyCode: String = "",
    val moneyToken: String = "",
    val migrated: Boolean = false,
) {
    /**
     * Only toBuilder creates one, seeded with all eleven values of the source.
     */
    class UserDataBuilder internal constructor(from: UserData) {
        var barcode = from.barcode
        var email = from.email
        var emailOfBarcode = from.emailOfBarcode
        var accessToken = from.accessToken
        var mobile = from.mobile
        var phoneNumber = from.phoneNumber
        var userId = from.userId
        var userType = from.userType
        var verifyCode = from.verifyCode
        var moneyToken = from.moneyToken
        var migrated = from.migrated

        fun build() = UserData(
            barcode, email, emailOfBarcode, accessToken, mobile, phoneNumber,
            userId, userType, verifyCode, moneyToken, migrated
        )
    }

    fun toBuilder() = UserDataBuilder(this)

    /**
     * For example, user.copy { userId = 5 } returns a new UserData with only userId changed, and
     * user itself stays as it was.
     */
    fun copy(block: UserDataBuilder.() -> Unit): UserData = toBuilder().apply(block).build()

    fun writeTo(output: OutputStream) {
        val out = CodedOutputStream.newInstance(output)
        // Because defaults are skipped, DEFAULT writes no bytes at all, and an empty input parses
        // back to DEFAULT.
        if (barcode.isNotEmpty()) out.writeString(1, barcode)
        if (email.isNotEmpty()) out.writeString(2, email)
        if (emailOfBarcode.isNotEmpty()) out.writeString(3, emailOfBarcode)
        if (accessToken.isNotEmpty()) out.writeString(4, accessToken)
        if (mobile.isNotEmpty()) out.writeString(5, mobile)
        if (phoneNumber.isNotEmpty()) out.writeString(6, phoneNumber)
        if (userId != 0) out.writeInt32(7, userId)
        if (userType != UserTypeProto.UNKNOWN) out.writeEnum(8, userType.number)
        if (verifyCode.isNotEmpty()) out.writeString(9, verifyCode)
        if (moneyToken.isNotEmpty()) out.writeString(10, moneyToken)
        if (migrated) out.writeBool(11, true)
        // CodedOutputStream buffers its writes, so without flush the last bytes may never reach
        // output.
        out.flush()
    }

    companion object {
        private val DEFAULT = UserData()

        @JvmStatic
        fun getDefaultInstance(): UserData = DEFAULT

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(input: InputStream): UserData {
            val b = DEFAULT.toBuilder()
            val inp = CodedInputStream.newInstance(input)
            while (true) {
                // readTag returns 0 at the end of the input; otherwise tag ushr 3 is the field
                // number, so tag 10 (field 1, length-delimited) fills barcode. A field seen twice
                // keeps its last value.
                val tag = inp.readTag()
                when (tag ushr 3) {
                    0 -> return b.build()
                    1 -> b.barcode = inp.readString()
                    2 -> b.email = inp.readString()
                    3 -> b.emailOfBarcode = inp.readString()
                    4 -> b.accessToken = inp.readString()
                    5 -> b.mobile = inp.readString()
                    6 -> b.phoneNumber = inp.readString()
                    7 -> b.userId = inp.readInt32()
                    // An enum number with no UserTypeProto constant becomes UNRECOGNIZED, and
                    // parsing goes on.
                    8 -> b.userType = UserTypeProto.forNumber(inp.readEnum()) ?: UserTypeProto.UNRECOGNIZED
                    9 -> b.verifyCode = inp.readString()
                    10 -> b.moneyToken = inp.readString()
                    11 -> b.migrated = inp.readBool()
                    else -> if (!inp.skipField(tag)) return b.build()
                }
            }
        }
    }
}
