/*
 * Holds strings to replace, their replacement strings, and text to append.
 */
package money.com.invoicemanager.feature.hotmap.domain.model

data class HotTopicHeadlineContext(
    val replacingStrings: List<String>,
    val replacementStrings: List<String>,
    val appendingText: String
)
