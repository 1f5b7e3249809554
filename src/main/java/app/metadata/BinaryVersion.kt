/*
 * Holds a version that is read from a binary stream and checked against the current version 1.0.7.
 */
package app.metadata

import java.io.DataInputStream
import java.io.InputStream
import versioning.Version

class BinaryVersion(vararg numbers: Int) : Version(*numbers) {

  companion object {
    @JvmField val currentVersion = BinaryVersion(1, 0, 7)
    @JvmField val EMPTY = BinaryVersion()

    // The stream starts with the number count, followed by that many version numbers
    fun read(stream: InputStream): BinaryVersion {
      val dataInputStream = DataInputStream(stream)
      // Ints are big-endian. A count of 0 or less yields no numbers, and a stream that ends early
      // throws EOFException.
      val count = dataInputStream.readInt()
      val numbers = (1..count).map {
        dataInputStream.readInt()
      }.toIntArray()
      return BinaryVersion(*numbers)
    }
  }

  fun isCompatibleWithCurrent() = isCompatibleWith(currentVersion)
}
