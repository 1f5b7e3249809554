/*
 * Maps message kind strings from the GraphQL schema to enum constants, with UNKNOWN__ covering any
 * unrecognized value.
 */
package money.com.invoicemanager.type

import com.apollographql.apollo3.api.EnumType

/**
 * メッセージ種類
 */
enum class MessageEnumType(val rawValue: String) {
  /**
   * コメント
   */
  COMMENT("COMMENT"),

  /**
   * 投稿
   */
  POST("POST"),

  /**
   * いいね
   */
  LIKE("LIKE"),

  /**
   * 未定義
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type = EnumType("MessageEnumType", listOf("COMMENT", "POST", "LIKE"))

    /**
     * The match is case-sensitive, so "like" yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): MessageEnumType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
