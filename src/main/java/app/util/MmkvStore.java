/*
 * Reads and writes strings in the default MMKV store shared by the whole app, and does nothing on
 * a write when that store is null.
 */
package app.util;

import com.tencent.mmkv.MMKV;

public abstract class MmkvStore {
   /**
    * Created once when the class loads; every method checks it for null before use.
    */
   public static final MMKV kv = MMKV.defaultMMKV();

   public static String getString(String key) {
      // A missing key yields an empty string, while a null store yields null, so callers can tell
      // the two apart.
      return kv != null ? kv.decodeString(key, "") : null;
   }

   public static void put(String key, String value) {
      // A String value is encoded as a string under the key; a null value matches no branch, so
      // nothing is written.
      if (value instanceof String) {
         if (kv != null) {
            kv.encode(key, value);
         }

      } else if ((Object) value instanceof Float) {
         if (kv != null) {
            kv.encode(key, ((Number) (Object) value).floatValue());
         }

      } else if ((Object) value instanceof Boolean) {
         if (kv != null) {
            kv.encode(key, ((Boolean) (Object) value).booleanValue());
         }

      } else if ((Object) value instanceof Integer) {
         if (kv != null) {
            kv.encode(key, ((Number) (Object) value).intValue());
         }

      } else if ((Object) value instanceof Long) {
         if (kv != null) {
            kv.encode(key, ((Number) (Object) value).longValue());
         }

      } else if ((Object) value instanceof Double) {
         if (kv != null) {
            kv.encode(key, ((Number) (Object) value).doubleValue());
         }

      } else if ((Object) value instanceof byte[]) {
         if (kv != null) {
            kv.encode(key, (byte[]) (Object) value);
         }

      } else {
         boolean isVoid = (Object) value instanceof Void;
      }
   }
}
