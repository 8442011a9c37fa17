/*
 * Writes SleepTableBean objects into the Sleep table, binding id, time and time_format to the
 * three placeholders in that order.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.bean.SleepTableBean;
import com.sz.sleep.internal.database.AppDatabase;

public final class SleepInsertionAdapter extends EntityInsertionAdapter<SleepTableBean> {
   public SleepInsertionAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // A bean id of 0 becomes NULL through nullif, so AUTOINCREMENT assigns the next key; a
      // nonzero id is stored as given.
      return "INSERT OR ABORT INTO `Sleep` (`id`,`time`,`time_format`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, SleepTableBean bean) {
      statement.bindLong(1, bean.id);
      statement.bindLong(2, bean.time);
      if (bean.timeFormat == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, bean.timeFormat);
      }
   }
}
