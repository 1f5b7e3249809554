/*
 * Response body whose data may hold any value or be null.
 */
package ng

data class InvoiceUploadResponse(
    val data: Any?
)
