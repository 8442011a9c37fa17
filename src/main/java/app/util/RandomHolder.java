/*
 * Holds one Random instance, created when the class loads, for code that needs shared random
 * numbers.
 */
package app.util;

import java.util.Random;

public abstract class RandomHolder {
   public static final Random random = new Random();
}
