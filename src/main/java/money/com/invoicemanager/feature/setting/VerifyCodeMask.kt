package money.com.invoicemanager.feature.setting

/**
 * Masks the third and fourth characters of the verify code with `**`.
 */
fun String.maskVerifyCode(): String {
   // Shorter input throws IllegalArgumentException.
   require(length >= 4) {
      "VerifyCode's length should at least 4 characters. ($this)"
   }
   // Indexes 2 and 3 become stars, so "abcdef" becomes "ab**ef" with length unchanged.
   return replaceRange(startIndex = 2, endIndex = 4, replacement = "**").toString()
}
