/*
 * Maps VIDEO and IMAGE schema strings to enum constants, and fromRawValue falls back to UNKNOWN__
 * for any other string.
 */
package money.com.invoicemanager.type

import com.apollographql.apollo3.api.EnumType

/**
 * 画像orビデオ
 */
enum class type(val rawValue: String) {
  VIDEO("VIDEO"),

  IMAGE("IMAGE"),

  /**
   * 未定義
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("type", listOf("VIDEO", "IMAGE"))

    fun fromRawValue(rawValue: String): type = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
