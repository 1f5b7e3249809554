/*
 * Stores a LocalDate for Room in the BASIC_ISO_DATE form (eight digits, no separators) and parses
 * it back; null or unparseable text yields null through runCatching.
 */
package data.converter

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateConverter {

    @TypeConverter
    fun formatDate(date: LocalDate?): String? =
            runCatching { date?.format(DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull()

    @TypeConverter
    fun parseDate(date: String?): LocalDate? =
            runCatching { date?.let { LocalDate.parse(it, DateTimeFormatter.BASIC_ISO_DATE) } }.getOrNull()
}
