package app.compression

import okio.ByteString.Companion.decodeHex

/** An empty deflate block: `00 00 00 ff ff`. */
val TRAILER = "000000ffff".decodeHex()
