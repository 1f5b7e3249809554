/*
 * Room database type that exposes the invoice and member-card DAOs as abstract properties, which
 * DaoProvider reads.
 */
package money.com.invoicemanager.core.database

import androidx.room.RoomDatabase
import money.com.invoicemanager.core.database.dao.InvoiceDao
import money.com.invoicemanager.core.database.dao.MemberCardDao

abstract class IMDatabase : RoomDatabase() {
    abstract val invoiceDao: InvoiceDao
    abstract val memberCardDao: MemberCardDao
}
