/*
 * Pairs a media link with a type that may be absent or null.
 */
package app.inputtypes

import com.apollographql.apollo3.api.Optional
import money.com.invoicemanager.type.type

data class MediaInputType(val link: String, val type: Optional<type?>)
