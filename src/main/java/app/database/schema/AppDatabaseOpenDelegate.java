/*
 * Drives Room's open lifecycle for schema version 1 of a database holding the SleepAcc and Sleep
 * tables. Room's open helper calls it to create the tables on a fresh file and to drop them on a
 * destructive migration. It also runs the registered callbacks on create, open and drop, and
 * checks after opening that the tables on disk match the expected columns. The create SQL, the
 * validation maps and the insert adapters all describe the same columns, so a change to one must
 * be mirrored in the others.
 */
package app.database.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sz.sleep.internal.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
   public final AppDatabase_Impl appDatabase;

   public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabase) {
      // 1 is the schema version that Room compares with the stored version to decide whether a
      // migration is needed.
      super(1);
      this.appDatabase = appDatabase;
   }

   @Override
   public final void createAllTables(SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS `SleepAcc` (`acc` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `s_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `time_format` TEXT)");
      database.execSQL("CREATE TABLE IF NOT EXISTS `Sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `time_format` TEXT)");
      // Room keeps this schema's identity hash here and compares it on later opens, so the hash
      // must change together with the table definitions.
      database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b5005e3acf082b5e83c77d3d3dded6e')");
   }

   @Override
   public final void dropAllTables(SupportSQLiteDatabase database) {
      database.execSQL("DROP TABLE IF EXISTS `SleepAcc`");
      database.execSQL("DROP TABLE IF EXISTS `Sleep`");
      // Once both tables are gone, each callback in the list from callbacksForDropItem hears of
      // the destructive migration; the size is read once, before the loop starts.
      if (AppDatabase_Impl.callbacksForDropCheck(this.appDatabase) != null) {
         int index = 0;

         for (int size = AppDatabase_Impl.callbacksForDropSize(this.appDatabase).size(); index < size; index++) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback) AppDatabase_Impl.callbacksForDropItem(this.appDatabase).get(index);
            callback.onDestructiveMigration(database);
         }
      }

   }

   @Override
   public final void onCreate(SupportSQLiteDatabase database) {
      // Callbacks run only when callbacksForCreateCheck returns a list, and each then receives the
      // newly created database in list order.
      if (AppDatabase_Impl.callbacksForCreateCheck(this.appDatabase) != null) {
         int index = 0;

         for (int size = AppDatabase_Impl.callbacksForCreateSize(this.appDatabase).size(); index < size; index++) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback) AppDatabase_Impl.callbacksForCreateItem(this.appDatabase).get(index);
            callback.onCreate(database);
         }
      }

   }

   @Override
   public final void onOpen(SupportSQLiteDatabase database) {
      // The connection is stored and the invalidation tracker is set up first, so the database
      // already holds this connection before any onOpen callback runs.
      AppDatabase_Impl.setDatabase(this.appDatabase, database);
      AppDatabase_Impl.initInvalidationTracker(this.appDatabase, database);
      if (AppDatabase_Impl.callbacksForOpenCheck(this.appDatabase) != null) {
         int index = 0;

         for (int size = AppDatabase_Impl.callbacksForOpenSize(this.appDatabase).size(); index < size; index++) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback) AppDatabase_Impl.callbacksForOpenItem(this.appDatabase).get(index);
            callback.onOpen(database);
         }
      }

   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase database) {
   }

   @Override
   public final void onPostMigrate(SupportSQLiteDatabase database) {
      // Removes Room's FTS sync triggers after a migration; neither table here is an FTS table.
      DBUtil.dropFtsSyncTriggers(database);
   }

   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
      // Each Column gives the name, SQL type, not-null flag and primary key position; id is at
      // position 1, every other column at 0, and only time_format may be null.
      HashMap<String, TableInfo.Column> sleepAccColumns = new HashMap<>(5);
      sleepAccColumns.put("acc", new TableInfo.Column("acc", "REAL", true, 0, null, 1));
      sleepAccColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      sleepAccColumns.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 0, null, 1));
      sleepAccColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
      sleepAccColumns.put("time_format", new TableInfo.Column("time_format", "TEXT", false, 0, null, 1));
      HashSet<TableInfo.ForeignKey> sleepAccForeignKeys = new HashSet<>(0);
      HashSet<TableInfo.Index> sleepAccIndices = new HashSet<>(0);
      TableInfo sleepAccExpected = new TableInfo("SleepAcc", sleepAccColumns, sleepAccForeignKeys, sleepAccIndices);
      TableInfo sleepAccFound = TableInfo.read(database, "SleepAcc");
      // Validation stops at the first mismatch: a differing SleepAcc returns false with the
      // expected and found dumps, and Sleep is read only when SleepAcc matched.
      if (!sleepAccExpected.equals(sleepAccFound)) {
         return new RoomOpenHelper.ValidationResult(false, "SleepAcc(com.sz.sleep.internal.database.bean.SleepAccBean).\n Expected:\n" + sleepAccExpected + "\n Found:\n" + sleepAccFound);
      } else {
         HashMap<String, TableInfo.Column> sleepColumns = new HashMap<>(3);
         sleepColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
         sleepColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
         sleepColumns.put("time_format", new TableInfo.Column("time_format", "TEXT", false, 0, null, 1));
         HashSet<TableInfo.ForeignKey> sleepForeignKeys = new HashSet<>(0);
         HashSet<TableInfo.Index> sleepIndices = new HashSet<>(0);
         TableInfo sleepExpected = new TableInfo("Sleep", sleepColumns, sleepForeignKeys, sleepIndices);
         TableInfo sleepFound = TableInfo.read(database, "Sleep");
         if (!sleepExpected.equals(sleepFound)) {
            return new RoomOpenHelper.ValidationResult(false, "Sleep(com.sz.sleep.internal.database.bean.SleepTableBean).\n Expected:\n" + sleepExpected + "\n Found:\n" + sleepFound);
         } else {
            // Both tables matched, so Room may go on using the file.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }
   }
}
