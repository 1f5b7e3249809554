/*
 * Room database holding two tables, rec_table and memberCard, at schema version 2. Each DAO getter
 * creates its implementation once and caches it in a volatile field, locking this object while it
 * does so. createOpenHelper hands the open helper a delegate with three jobs: it builds the tables
 * on a fresh file, checks an existing file's schema against expected column lists, and passes
 * create, open and destructive-migration events to every registered callback. getAutoMigrations
 * contributes the 1-to-2 migration, and clearAllTables wipes both tables.
 */
package money.com.invoicemanager.core.database;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import money.com.invoicemanager.core.database.dao.InvoiceDao;
import money.com.invoicemanager.core.database.dao.InvoiceDaoImpl;
import money.com.invoicemanager.core.database.dao.MemberCardDao;
import money.com.invoicemanager.core.database.dao.MemberCardDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class IMDatabase_Impl extends IMDatabase {
   /**
    * Volatile, so a DAO assigned inside the lock is seen fully built by threads that take the
    * unlocked fast path; null until the first getter call.
    */
   public volatile InvoiceDao invoiceDao;
   public volatile MemberCardDao memberCardDao;

   @Override
   public InvoiceDao getInvoiceDao() {
      // Fast path: once the field is set, it is returned without locking.
      if (this.invoiceDao != null)
         return this.invoiceDao;
      synchronized(this) {
         // Checked again under the lock because another thread may have assigned it between the
         // first check and entering the block, so each database object gets exactly one
         // InvoiceDaoImpl.
         if (this.invoiceDao == null)
            this.invoiceDao = new InvoiceDaoImpl(this);

         return this.invoiceDao;
      }
   }

   @Override
   public MemberCardDao getMemberCardDao() {
      if (this.memberCardDao != null)
         return this.memberCardDao;
      synchronized(this) {
         // Same double-checked pattern as getInvoiceDao, guarding a single MemberCardDaoImpl.
         if (this.memberCardDao == null)
            this.memberCardDao = new MemberCardDaoImpl(this);

         return this.memberCardDao;
      }
   }

   @Override
   public void clearAllTables() {
      // Empties both tables in one transaction, then checkpoints and compacts the file.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // If either DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
         // finally block rolls both deletes back.
         super.beginTransaction();
         db.execSQL("DELETE FROM `rec_table`");
         db.execSQL("DELETE FROM `memberCard`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs even after a failed delete, since it sits in finally; the cursor is closed at once
         // because only the side effect matters.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
         // holds an outer one.
         if (!db.inTransaction())
            db.execSQL("VACUUM");
      }
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // The empty maps mean no shadow tables and no views; the two names must match the tables
      // created below, or observers of a table would not be notified of writes to it.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "rec_table", "memberCard");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate(2) is the schema version. The first hash must equal the value that
      // createAllTables stores in room_master_table; the second is the legacy hash.
      RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Every column except _id is nullable TEXT; any change here must also be made in
            // onValidateSchema, or opening an existing file fails validation.
            db.execSQL("CREATE TABLE IF NOT EXISTS `rec_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `i_money` TEXT, `i_date` TEXT, `i_remark` TEXT, `i_create` TEXT, `i_type` TEXT, `i_invoice` TEXT, `i_random_no` TEXT, `i_seller_name` TEXT, `i_inv_period` TEXT, `i_rev1` TEXT, `i_rev2` TEXT, `i_rev3` TEXT, `i_einvoice_json` TEXT, `i_carrier_id2` TEXT, `i_carrier_type` TEXT, `i_rev6` TEXT, `i_account` TEXT, `i_gps` TEXT, `i_item` TEXT, `i_kind` TEXT, `i_kinds` TEXT, `i_photo` TEXT, `i_rate` TEXT, `i_syncid` TEXT, `i_ext1` TEXT, `i_ext2` TEXT, `i_ext3` TEXT, `i_ext4` TEXT, `i_ext5` TEXT, `i_ext6` TEXT, `i_ext7` TEXT, `i_ext8` TEXT, `i_ext9` TEXT)");
            // Same statement as MemberCardMigration1To2, so migrated and fresh databases end up
            // with an identical memberCard table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `memberCard` (`uuid` TEXT NOT NULL, `barcode` TEXT, `title` TEXT, `name` TEXT, `color` TEXT, `bigIconUrl` TEXT, `smallIconUrl` TEXT, `parentBan` TEXT, `barcodeFormat` INTEGER NOT NULL, `isLove` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must stay identical to the first string passed to RoomOpenHelper below. INSERT OR
            // REPLACE on fixed id 42 keeps a single row when the statement runs again.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dddbeb3518c37900202a6e2e74c6106')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Only the two entity tables are dropped; room_master_table is kept.
            db.execSQL("DROP TABLE IF EXISTS `rec_table`");
            db.execSQL("DROP TABLE IF EXISTS `memberCard`");
            // mCallbacks is null when no callbacks were registered, hence the guard before each
            // loop.
            if (IMDatabase_Impl.this.mCallbacks != null) {
               int size = IMDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i)
                  ((RoomDatabase.Callback)IMDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (IMDatabase_Impl.this.mCallbacks != null) {
               int size = IMDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i)
                  ((RoomDatabase.Callback)IMDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Stored before the tracker is initialised and the callbacks run, so both already see
            // the open database.
            IMDatabase_Impl.this.mDatabase = db;
            IMDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (IMDatabase_Impl.this.mCallbacks != null) {
               int size = IMDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i)
                  ((RoomDatabase.Callback)IMDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before any migration.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Column arguments are: name, type, not-null flag, primary-key position (1 for the
            // key, 0 otherwise), default value (none here) and the last argument, which marks the
            // column as declared by the entity.
            HashMap recColumns = new HashMap(34);
            // Not-null is false even though _id is the primary key, because the CREATE statement
            // has no NOT NULL on it.
            recColumns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, (String)null, 1));
            recColumns.put("i_money", new TableInfo.Column("i_money", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_date", new TableInfo.Column("i_date", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_remark", new TableInfo.Column("i_remark", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_create", new TableInfo.Column("i_create", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_type", new TableInfo.Column("i_type", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_invoice", new TableInfo.Column("i_invoice", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_random_no", new TableInfo.Column("i_random_no", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_seller_name", new TableInfo.Column("i_seller_name", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_inv_period", new TableInfo.Column("i_inv_period", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev1", new TableInfo.Column("i_rev1", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev2", new TableInfo.Column("i_rev2", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev3", new TableInfo.Column("i_rev3", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_einvoice_json", new TableInfo.Column("i_einvoice_json", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_carrier_id2", new TableInfo.Column("i_carrier_id2", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_carrier_type", new TableInfo.Column("i_carrier_type", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev6", new TableInfo.Column("i_rev6", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_account", new TableInfo.Column("i_account", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_gps", new TableInfo.Column("i_gps", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_item", new TableInfo.Column("i_item", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_kind", new TableInfo.Column("i_kind", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_kinds", new TableInfo.Column("i_kinds", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_photo", new TableInfo.Column("i_photo", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rate", new TableInfo.Column("i_rate", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_syncid", new TableInfo.Column("i_syncid", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext1", new TableInfo.Column("i_ext1", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext2", new TableInfo.Column("i_ext2", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext3", new TableInfo.Column("i_ext3", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext4", new TableInfo.Column("i_ext4", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext5", new TableInfo.Column("i_ext5", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext6", new TableInfo.Column("i_ext6", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext7", new TableInfo.Column("i_ext7", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext8", new TableInfo.Column("i_ext8", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext9", new TableInfo.Column("i_ext9", "TEXT", false, 0, (String)null, 1));
            // The empty sets mean no foreign keys and no indices are expected. TableInfo.read
            // loads the schema actually on disk, and equals compares the two.
            TableInfo expectedRecTable = new TableInfo("rec_table", recColumns, new HashSet(0), new HashSet(0));
            TableInfo existingRecTable = TableInfo.read(db, "rec_table");
            // Returns on the first mismatch, so memberCard is not checked when rec_table already
            // differs; the message shows both the expected and the found schema.
            if (!expectedRecTable.equals(existingRecTable))
               return new RoomOpenHelper.ValidationResult(false, "rec_table(money.com.invoicemanager.core.database.model.InvoiceEntity).\n Expected:\n" + expectedRecTable + "\n Found:\n" + existingRecTable);
            HashMap memberCardColumns = new HashMap(10);
            // uuid is NOT NULL and holds primary-key position 1, matching PRIMARY KEY(`uuid`).
            memberCardColumns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, (String)null, 1));
            memberCardColumns.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("color", new TableInfo.Column("color", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("bigIconUrl", new TableInfo.Column("bigIconUrl", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("smallIconUrl", new TableInfo.Column("smallIconUrl", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("parentBan", new TableInfo.Column("parentBan", "TEXT", false, 0, (String)null, 1));
            // barcodeFormat and isLove are the only NOT NULL columns besides uuid, as in the
            // CREATE statement.
            memberCardColumns.put("barcodeFormat", new TableInfo.Column("barcodeFormat", "INTEGER", true, 0, (String)null, 1));
            memberCardColumns.put("isLove", new TableInfo.Column("isLove", "INTEGER", true, 0, (String)null, 1));
            TableInfo expectedMemberCard = new TableInfo("memberCard", memberCardColumns, new HashSet(0), new HashSet(0));
            TableInfo existingMemberCard = TableInfo.read(db, "memberCard");
            // Valid only when both tables match; an invalid result makes the open fail with this
            // message.
            return !expectedMemberCard.equals(existingMemberCard) ? new RoomOpenHelper.ValidationResult(false, "memberCard(money.com.invoicemanager.core.database.model.MemberCardEntity).\n Expected:\n" + expectedMemberCard + "\n Found:\n" + existingMemberCard) : new RoomOpenHelper.ValidationResult(true, (String)null);
         }
      }, "2dddbeb3518c37900202a6e2e74c6106", "1ef5a6b57bb02552c1a602579c3cf28e");
      // Built from the configuration's context and name and the callback above; the
      // configuration's open-helper factory produces the returned object.
      SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
      // The helper's callback is the RoomOpenHelper above, so opening the file runs creation,
      // migration or validation through the delegate.
      return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // The specs argument is ignored. The list always holds one migration, from version 1 to
      // version 2, which matches the version given to the delegate.
      return Arrays.asList(new Migration[]{new MemberCardMigration1To2()});
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // An empty set, so no auto-migration spec classes have to be supplied when the database is
      // built.
      return new HashSet();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO interface to the converter classes its implementation reports as required.
      HashMap converters = new HashMap();
      converters.put(InvoiceDao.class, InvoiceDaoImpl.getRequiredConverters());
      converters.put(MemberCardDao.class, MemberCardDaoImpl.getRequiredConverters());
      return converters;
   }
}
