/*
 * Builds the Room insert adapters for Sleep and SleepAcc against one database and holds them
 * beside that database, so callers reach all three through public fields.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import com.sz.sleep.internal.database.AppDatabase;

public final class SleepDao {
   public final RoomDatabase database;
   public final SleepInsertionAdapter sleepInsertionAdapter;
   public final SleepAccInsertionAdapter sleepAccInsertionAdapter;

   public SleepDao(AppDatabase database) {
      this.database = database;
      this.sleepInsertionAdapter = new SleepInsertionAdapter(database);
      this.sleepAccInsertionAdapter = new SleepAccInsertionAdapter(database);
      // The delete statements are created but not kept.
      new SleepAccDeleteStatement(database);
      new SleepDeleteStatement(database);
   }
}
