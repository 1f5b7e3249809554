package okio

/** Returns the UTF-8 bytes that represent `this`.  */
fun String.toUtf8Bytes() : ByteArray = this.toByteArray( Charsets.UTF_8 )

/** Decodes the UTF-8 bytes in this and returns the result.  */
fun ByteArray.toUtf8String() = String( this, Charsets.UTF_8 )
