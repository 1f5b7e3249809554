/*
 * Returns the two DAOs held by an IMDatabase instance, one function for each DAO.
 */
package money.com.invoicemanager.core.database

object DaoProvider {
    fun provideInvoiceDao(database: IMDatabase) = database.invoiceDao
    fun provideMemberCardDao(database: IMDatabase) = database.memberCardDao
}
