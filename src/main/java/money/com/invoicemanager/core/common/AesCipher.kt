/*
 * Encrypts strings into uppercase hex ciphertext and back, using AES in ECB mode with PKCS5
 * padding and a key built from a password. encrypt turns the text into bytes, encryptBytes runs
 * the cipher and toHex renders the result. decrypt reverses this through hexToBytes and
 * decryptBytes. Both directions build the key in makeKey, so the same password has to be passed to
 * each.
 */
package money.com.invoicemanager.core.common

import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    private fun toHex(b: ByteArray?): String {
        // Each byte becomes two hex digits. Masking with 0xff maps negative bytes into 0..255, and
        // values below 0x10 get a leading zero, so 0x0A becomes "0A".
        val string = StringBuffer(b!!.size * 2)
        for (aBytedByte in b) {
            var intVal = aBytedByte.toInt() and 0xff
            if (intVal < 0x10) string.append("0")
            string.append(Integer.toHexString(intVal))
        }
        return string.toString().uppercase(Locale.getDefault())
    }

    private fun makeKey(password: String?): SecretKeySpec {
        // The password is padded with "0" characters up to 32 characters, and longer passwords are
        // cut to 32. For example, "abc" becomes "abc" followed by 29 zeros, and 32 ASCII
        // characters give a 32-byte key.
        var fullPw = password ?: ""
        val sb = StringBuffer(32)
        do {
            sb.append(fullPw)
            fullPw = "0"
        } while (sb.length < 32)
        if (sb.length > 32) sb.setLength(32)
        val b = sb.toString().toByteArray()
        return SecretKeySpec(b, "AES")
    }

    /** 字串解密  */
    fun decrypt(password: String, content: String?): String? {
        // Null or empty content returns "" without using the cipher, while a failed decryption
        // returns null.
        if (content?.isNotEmpty() == true) {
            var bytecontent: ByteArray? = null
            try {
                bytecontent = hexToBytes(content)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val res = decryptBytes(bytecontent, password) ?: return null
            return String(res)
        } else {
            return ""
        }
    }

    /** 二進位解密  */
    private fun decryptBytes(content: ByteArray?, password: String): ByteArray? {
        var key: SecretKeySpec? = null
        try {
            key = makeKey(password)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)
            return cipher.doFinal(content)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * 字串加密
     * @param password 密碼
     * @param content 內容
     * @return 字串
     */
    fun encrypt(password: String, content: String): String {
        var bytecontent: ByteArray? = null
        try {
            bytecontent = content.toByteArray()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val res = encryptBytes(bytecontent, password)
        // PKCS5 padding rounds the ciphertext up to whole 16-byte blocks, so "abc" (3 bytes)
        // encrypts to 16 bytes, which is 32 hex characters.
        return toHex(res)
    }

    /** 二進位加密  */
    private fun encryptBytes(content: ByteArray?, password: String): ByteArray? {
        var key: SecretKeySpec? = null
        try {
            key = makeKey(password)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return cipher.doFinal(content)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * 16進位數字字元串轉換成位元組數組<br></br>
     * 只用於密文解釋
     * @param inputString  HEX字串
     * @return 二進位編碼
     */
    private fun hexToBytes(inputString: String?): ByteArray {
        if (inputString == null || inputString.length < 2) {
            return ByteArray(0)
        }
        val inString = inputString.lowercase(Locale.getDefault())

        // Two characters are read per byte, and an odd trailing character is dropped, so "ABC"
        // yields the single byte 0xAB. Input shorter than two characters returns an empty array
        // above.
        val result = ByteArray(inString.length / 2)
        for (i in result.indices) {
            val subString = inString.substring(2 * i, 2 * i + 2)
            val byteValue = subString.toInt(16) and 0xff
            result[i] = byteValue.toByte()
        }
        return result
    }
}
