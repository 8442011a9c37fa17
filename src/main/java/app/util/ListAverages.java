/*
 * Computes the arithmetic mean of a list after mapping each element to a double.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.ToDoubleFunction;

public abstract class ListAverages {
   public static double average(ArrayList list, ToDoubleFunction function) {
      double sum = 0.0;
      int count = 0;
      Iterator<?> iterator = list.iterator();
      // An empty list throws instead of dividing by zero; for mapped values 2, 4 and 9 the result
      // is 15 / 3 = 5.0.
      if (!iterator.hasNext()) {
         throw new NoSuchElementException("Iterable is empty");
      } else {
         while (iterator.hasNext()) {
            Object next = iterator.next();
            sum += function.applyAsDouble(next);
            count++;
         }
         return sum / (double) count;
      }
   }
}
