/*
 * Supplies Room with a reusable statement that removes every row of Sleep; the query has no WHERE
 * clause to narrow it.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.sz.sleep.internal.database.AppDatabase;

public final class SleepDeleteStatement extends SharedSQLiteStatement {
   public SleepDeleteStatement(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Sleep";
   }
}
