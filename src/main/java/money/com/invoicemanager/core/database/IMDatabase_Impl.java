package money.com.invoicemanager.core.database;

import androidx.room.RoomDatabase;
import androidx.room.i_2;
import androidx.room.r_2;
import androidx.room.y_2;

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

import r3.g_2;
import r3.h_2;

public final class IMDatabase_Impl extends IMDatabase {
   /**
    * Volatile so the unlocked null check in the getter never sees a DAO that another thread has
    * only partly built.
    */
   public volatile InvoiceDao invoiceDao;
   public volatile MemberCardDao memberCardDao;

   @Override
   public InvoiceDao getInvoiceDao() {
      // Fast path without the lock. The second null check inside the lock keeps two first callers
      // from each building their own InvoiceDaoImpl.
      if (this.invoiceDao != null)
         return this.invoiceDao;
      synchronized(this) {
         if (this.invoiceDao == null)
            this.invoiceDao = new InvoiceDaoImpl(this);

         return this.invoiceDao;
      }
   }

   @Override
   public MemberCardDao getMemberCardDao() {
      // Same double-checked pattern, so this database object only ever holds one
      // MemberCardDaoImpl.
      if (this.memberCardDao != null)
         return this.memberCardDao;
      synchronized(this) {
         if (this.memberCardDao == null)
            this.memberCardDao = new MemberCardDaoImpl(this);

         return this.memberCardDao;
      }
   }

   @Override
   public r_2 g() {
      // Names the same two tables that the create statements below build.
      return new r_2(this, new HashMap(0), new HashMap(0), "rec_table", "memberCard");
   }

   @Override
   public h_2 h(i_2 configuration) {
      y_2 openHelperCallback = new y_2(configuration, new y_2.b_2(2) {
         @Override
         public void a(g_2 db) {
            // Every column here, with its type, NOT NULL flag and key, must match recColumns in g.
            // Any drift makes that check fail.
            db.a0("CREATE TABLE IF NOT EXISTS `rec_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `i_money` TEXT, `i_date` TEXT, `i_remark` TEXT, `i_create` TEXT, `i_type` TEXT, `i_invoice` TEXT, `i_random_no` TEXT, `i_seller_name` TEXT, `i_inv_period` TEXT, `i_rev1` TEXT, `i_rev2` TEXT, `i_rev3` TEXT, `i_einvoice_json` TEXT, `i_carrier_id2` TEXT, `i_carrier_type` TEXT, `i_rev6` TEXT, `i_account` TEXT, `i_gps` TEXT, `i_item` TEXT, `i_kind` TEXT, `i_kinds` TEXT, `i_photo` TEXT, `i_rate` TEXT, `i_syncid` TEXT, `i_ext1` TEXT, `i_ext2` TEXT, `i_ext3` TEXT, `i_ext4` TEXT, `i_ext5` TEXT, `i_ext6` TEXT, `i_ext7` TEXT, `i_ext8` TEXT, `i_ext9` TEXT)");
            db.a0("CREATE TABLE IF NOT EXISTS `memberCard` (`uuid` TEXT NOT NULL, `barcode` TEXT, `title` TEXT, `name` TEXT, `color` TEXT, `bigIconUrl` TEXT, `smallIconUrl` TEXT, `parentBan` TEXT, `barcodeFormat` INTEGER NOT NULL, `isLove` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
            db.a0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must stay identical to the first string passed to y_2 below. INSERT OR
            // REPLACE on fixed id 42 keeps a single row when the statement runs again.
            db.a0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dddbeb3518c37900202a6e2e74c6106')");
         }

         @Override
         public void b(g_2 db) {
            // IF EXISTS stops the drop from failing on a table that was never created. The tables
            // are dropped before any registered callback is told.
            db.a0("DROP TABLE IF EXISTS `rec_table`");
            db.a0("DROP TABLE IF EXISTS `memberCard`");
            // A null list skips notification entirely. The size is read once, before the loop.
            if (IMDatabase_Impl.this.h != null) {
               int size = IMDatabase_Impl.this.h.size();

               for(int i = 0; i < size; ++i)
                  ((RoomDatabase.b_2)IMDatabase_Impl.this.h.get(i)).b(db);
            }

         }

         @Override
         public void c(g_2 db) {
            if (IMDatabase_Impl.this.h != null) {
               int size = IMDatabase_Impl.this.h.size();

               for(int i = 0; i < size; ++i)
                  ((RoomDatabase.b_2)IMDatabase_Impl.this.h.get(i)).a(db);
            }

         }

         @Override
         public void d(g_2 db) {
            // Assigned before x and the callbacks run, so the field is already set for them.
            IMDatabase_Impl.this.a = db;
            IMDatabase_Impl.this.x(db);
            if (IMDatabase_Impl.this.h != null) {
               int size = IMDatabase_Impl.this.h.size();

               for(int i = 0; i < size; ++i)
                  ((RoomDatabase.b_2)IMDatabase_Impl.this.h.get(i)).c(db);
            }

         }

         @Override
         public void e(g_2 db) {
         }

         @Override
         public void f(g_2 db) {
            q3.b_2.b(db);
         }

         @Override
         public y_2.c_2 g(g_2 db) {
            // The capacity of 34 equals the number of rec_table columns put below.
            HashMap recColumns = new HashMap(34);
            // Only _id has key position 1, matching its PRIMARY KEY. It is not flagged NOT NULL,
            // just as in the create statement.
            recColumns.put("_id", new q3.e_2.a_2("_id", "INTEGER", false, 1, (String)null, 1));
            recColumns.put("i_money", new q3.e_2.a_2("i_money", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_date", new q3.e_2.a_2("i_date", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_remark", new q3.e_2.a_2("i_remark", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_create", new q3.e_2.a_2("i_create", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_type", new q3.e_2.a_2("i_type", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_invoice", new q3.e_2.a_2("i_invoice", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_random_no", new q3.e_2.a_2("i_random_no", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_seller_name", new q3.e_2.a_2("i_seller_name", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_inv_period", new q3.e_2.a_2("i_inv_period", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev1", new q3.e_2.a_2("i_rev1", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev2", new q3.e_2.a_2("i_rev2", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev3", new q3.e_2.a_2("i_rev3", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_einvoice_json", new q3.e_2.a_2("i_einvoice_json", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_carrier_id2", new q3.e_2.a_2("i_carrier_id2", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_carrier_type", new q3.e_2.a_2("i_carrier_type", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rev6", new q3.e_2.a_2("i_rev6", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_account", new q3.e_2.a_2("i_account", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_gps", new q3.e_2.a_2("i_gps", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_item", new q3.e_2.a_2("i_item", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_kind", new q3.e_2.a_2("i_kind", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_kinds", new q3.e_2.a_2("i_kinds", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_photo", new q3.e_2.a_2("i_photo", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_rate", new q3.e_2.a_2("i_rate", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_syncid", new q3.e_2.a_2("i_syncid", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext1", new q3.e_2.a_2("i_ext1", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext2", new q3.e_2.a_2("i_ext2", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext3", new q3.e_2.a_2("i_ext3", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext4", new q3.e_2.a_2("i_ext4", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext5", new q3.e_2.a_2("i_ext5", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext6", new q3.e_2.a_2("i_ext6", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext7", new q3.e_2.a_2("i_ext7", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext8", new q3.e_2.a_2("i_ext8", "TEXT", false, 0, (String)null, 1));
            recColumns.put("i_ext9", new q3.e_2.a_2("i_ext9", "TEXT", false, 0, (String)null, 1));
            q3.e_2 expectedRecTable = new q3.e_2("rec_table", recColumns, new HashSet(0), new HashSet(0));
            q3.e_2 existingRecTable = q3.e_2.a(db, "rec_table");
            // Returns on the first mismatch, so memberCard is never checked when rec_table
            // differs. The message carries both descriptions.
            if (!expectedRecTable.equals(existingRecTable))
               return new y_2.c_2(false, "rec_table(money.com.invoicemanager.core.database.model.InvoiceEntity).\n Expected:\n" + expectedRecTable + "\n Found:\n" + existingRecTable);
            HashMap memberCardColumns = new HashMap(10);
            // uuid is flagged NOT NULL with key position 1, matching TEXT NOT NULL PRIMARY KEY.
            // barcodeFormat and isLove are also NOT NULL.
            memberCardColumns.put("uuid", new q3.e_2.a_2("uuid", "TEXT", true, 1, (String)null, 1));
            memberCardColumns.put("barcode", new q3.e_2.a_2("barcode", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("title", new q3.e_2.a_2("title", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("name", new q3.e_2.a_2("name", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("color", new q3.e_2.a_2("color", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("bigIconUrl", new q3.e_2.a_2("bigIconUrl", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("smallIconUrl", new q3.e_2.a_2("smallIconUrl", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("parentBan", new q3.e_2.a_2("parentBan", "TEXT", false, 0, (String)null, 1));
            memberCardColumns.put("barcodeFormat", new q3.e_2.a_2("barcodeFormat", "INTEGER", true, 0, (String)null, 1));
            memberCardColumns.put("isLove", new q3.e_2.a_2("isLove", "INTEGER", true, 0, (String)null, 1));
            q3.e_2 expectedMemberCard = new q3.e_2("memberCard", memberCardColumns, new HashSet(0), new HashSet(0));
            q3.e_2 existingMemberCard = q3.e_2.a(db, "memberCard");
            // Success is reported only when both tables match.
            return !expectedMemberCard.equals(existingMemberCard) ? new y_2.c_2(false, "memberCard(money.com.invoicemanager.core.database.model.MemberCardEntity).\n Expected:\n" + expectedMemberCard + "\n Found:\n" + existingMemberCard) : new y_2.c_2(true, (String)null);
         }
      }, "2dddbeb3518c37900202a6e2e74c6106", "1ef5a6b57bb02552c1a602579c3cf28e");
      // Built from configuration.a, configuration.b and the callback above. configuration.c
      // produces the returned object.
      h_2.b_2 openHelperConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(openHelperCallback).b();
      return configuration.c.a(openHelperConfig);
   }

   @Override
   public List<p3.b_2> j(Map<Class<? extends p3.a_2>, p3.a_2> autoMigrationSpecs) {
      // The argument map is ignored. The only migration registered is 1 to 2, created fresh on
      // every call.
      return Arrays.asList(new p3.b_2[]{new MemberCardMigration1To2()});
   }

   @Override
   public Set<Class<? extends p3.a_2>> p() {
      // Returns a new, empty, mutable set on every call.
      return new HashSet();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> q() {
      HashMap converters = new HashMap();
      // Keyed by DAO interface, with the list taken from the matching implementation.
      converters.put(InvoiceDao.class, InvoiceDaoImpl.getRequiredConverters());
      converters.put(MemberCardDao.class, MemberCardDaoImpl.getRequiredConverters());
      return converters;
   }
}
