/*
 * Holds one row of the Sleep table; a zero id asks the database to assign the key on insert.
 */
package app.database.bean;

public final class SleepTableBean {
   public long id;
   public long time;
   public String timeFormat;

   public SleepTableBean(long time, String timeFormat) {
      this.id = 0L;
      this.time = time;
      this.timeFormat = timeFormat;
   }

   public SleepTableBean() {
   }
}
