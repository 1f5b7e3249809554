package message

import money.com.invoicemanager.type.MessageEnumType

/**
 * One forum notice addressed to me (a reply or a like), with the post it leads to; checked is the
 * post's hide flag.
 */
data class Message2(
    val cursor: String,
    val id: String,
    val typeName: MessageEnumType,
    val postId: String,
    val title: String,
    val checked: Boolean,
)
