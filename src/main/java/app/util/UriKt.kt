/*
 * Rebuilds a Uri's query so one parameter gets a new value, keeping the others in place, or
 * appending it when absent.
 */
package app.util

import android.net.Uri

internal fun Uri.replaceQueryParameter(key: String, newValue: String): Uri {
    val oldQuery = queryParameterNames
    val uriBuilder = buildUpon().clearQuery()

    oldQuery.forEach { queryParameter ->
        val parameterValue = if (queryParameter == key) {
            newValue
        } else {
            // A repeated name is written back once with only its first value, so for example
            // ?a=1&a=2 becomes ?a=1.
            getQueryParameter(queryParameter)
        }
        uriBuilder.appendQueryParameter(queryParameter, parameterValue)
    }

    if (!oldQuery.contains(key)) {
        uriBuilder.appendQueryParameter(key, newValue)
    }
    return uriBuilder.build()
}
