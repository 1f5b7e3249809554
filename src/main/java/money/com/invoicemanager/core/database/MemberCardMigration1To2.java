/*
 * Migrates schema 1 to 2 by creating memberCard with the same statement createAllTables uses; IF
 * NOT EXISTS leaves an existing table untouched.
 */
package money.com.invoicemanager.core.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema 1 -> 2: adds the memberCard table.
public class MemberCardMigration1To2 extends Migration {
   public MemberCardMigration1To2() {
      super(1, 2);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `memberCard` (`uuid` TEXT NOT NULL, `barcode` TEXT, `title` TEXT, `name` TEXT, `color` TEXT, `bigIconUrl` TEXT, `smallIconUrl` TEXT, `parentBan` TEXT, `barcodeFormat` INTEGER NOT NULL, `isLove` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
   }
}
