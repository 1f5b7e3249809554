/*
 * get looks the key up through findValueIgnoreCase; getRequired throws MalformedDeeplinkException
 * when that lookup returns null.
 */
package money.com.invoicemanager

public data class DeepLinkQueryMap(
  val map: Map<String, String>
) {

  operator fun get(key: String): String? = map.findValueIgnoreCase(key)

  fun getRequired(key: String): String {
    return get(key) ?: throw MalformedDeeplinkException("Key:$key is required.")
  }
}
