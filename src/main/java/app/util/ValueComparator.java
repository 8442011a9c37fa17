/*
 * Orders HourlyStatistics by ascending hour; Kotlin's compareValues places a null hour before any
 * non-null one.
 */
package app.util;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator<HourlyStatistics> {
   @Override
   public final int compare(HourlyStatistics first, HourlyStatistics second) {
      return ComparisonsKt.compareValues(first.getHour(), second.getHour());
   }
}
