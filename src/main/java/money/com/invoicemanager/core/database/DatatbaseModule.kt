/*
 * Koin module that registers one IMDatabase, built by Room with the application context and stored
 * in the file "InvoiceManager.db".
 */
package money.com.invoicemanager.core.database

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    // single means Koin builds the database once, on first request, and returns that same instance
    // every time after.
    single {
        Room.databaseBuilder(
            androidContext(),
            IMDatabase::class.java,
            "InvoiceManager.db"
        ).build()
    }
}
