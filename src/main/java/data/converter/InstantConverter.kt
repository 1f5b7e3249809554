/*
 * Stores an Instant for Room as its epoch-millisecond decimal string and reads it back; null
 * input, or any failure caught by runCatching, gives null.
 */
package data.converter

import androidx.room.TypeConverter
import java.time.Instant

class InstantConverter {

    @TypeConverter
    fun formatInstant(instant: Instant?): String? =
            runCatching { instant?.toEpochMilli()?.toString() }.getOrNull();

    @TypeConverter
    fun parseInstant(instant: String?): Instant? =
            runCatching { instant?.let { Instant.ofEpochMilli(it.toLong()) } }.getOrNull()
}
