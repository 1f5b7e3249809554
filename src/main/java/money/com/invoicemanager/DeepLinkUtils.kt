package money.com.invoicemanager

import android.net.Uri

// Exact key first; otherwise the first non-null value whose key matches ignoring case.
internal fun <V> Map<String, V>.findValueIgnoreCase(key: String): V? {
    get(key)?.let { return it }

    return entries.find { entry -> entry.value != null && entry.key.equals(key, ignoreCase = true) }?.value
}

internal fun Uri.queryMap(): Map<String, String> {
    return queryParameterNames
        .toList()
        .filterNotNull()
        .mapNotNull { name -> getQueryParameter(name)?.let { name to it } }
        .associate { it }
}
