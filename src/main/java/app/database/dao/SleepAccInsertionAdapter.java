/*
 * Writes SleepAccBean objects into the SleepAcc table, binding each field to the matching
 * placeholder of one insert query in column order.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.bean.SleepAccBean;
import com.sz.sleep.internal.database.AppDatabase;

public final class SleepAccInsertionAdapter extends EntityInsertionAdapter<SleepAccBean> {
   public SleepAccInsertionAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns an id of 0 into NULL so AUTOINCREMENT picks the key; an id of 7 is stored as
      // given, and a clash with an existing row aborts the insert.
      return "INSERT OR ABORT INTO `SleepAcc` (`acc`,`id`,`s_id`,`time`,`time_format`) VALUES (?,nullif(?, 0),?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, SleepAccBean bean) {
      statement.bindDouble(1, bean.acc);
      statement.bindLong(2, bean.id);
      statement.bindLong(3, bean.sId);
      statement.bindLong(4, bean.time);
      if (bean.timeFormat == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, bean.timeFormat);
      }
   }
}
