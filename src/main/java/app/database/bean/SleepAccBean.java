/*
 * Holds one acceleration reading for the SleepAcc table; an id of 0 lets the insert adapter have
 * the database assign the key.
 */
package app.database.bean;

public final class SleepAccBean {
   public double acc;
   public long id;
   public long sId;
   public long time;
   public String timeFormat;

   public SleepAccBean(long sId, long time, String timeFormat, double acc) {
      this.id = 0L;
      this.sId = sId;
      this.time = time;
      this.timeFormat = timeFormat;
      this.acc = acc;
   }

   public SleepAccBean() {
   }
}
