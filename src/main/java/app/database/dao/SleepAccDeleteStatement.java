/*
 * Supplies Room with a reusable statement that removes every row of SleepAcc, since the query has
 * no WHERE clause.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.sz.sleep.internal.database.AppDatabase;

public final class SleepAccDeleteStatement extends SharedSQLiteStatement {
   public SleepAccDeleteStatement(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM SleepAcc";
   }
}
