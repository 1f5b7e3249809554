/*
 * Room access to MEMBER_CARD_INVOICE. Both inserts use REPLACE, so a card whose key already exists
 * overwrites the stored row instead of failing.
 */
package money.com.invoicemanager.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import invoice.resource.MemberCardEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MemberCardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCard(entity: MemberCardEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCards(entities: List<MemberCardEntity>)

    @Query("SELECT * FROM MEMBER_CARD_INVOICE")
    suspend fun getAllCards() : List<MemberCardEntity>

    @Query("SELECT * FROM MEMBER_CARD_INVOICE")
    fun observeAllCards() : Flow<List<MemberCardEntity>>

    @Query("DELETE FROM MEMBER_CARD_INVOICE")
    suspend fun deleteAllCards()

    @Delete
    suspend fun deleteCard(entity: MemberCardEntity)

    suspend fun replaceCards(entities: List<MemberCardEntity>)
    {
        // Clears the table first, so cards missing from entities are gone afterwards; an empty
        // list leaves the table empty.
        deleteAllCards()
        insertAllCards(entities)
    }
}
