/*
 * Logs a message at info level under a tag; the tag goes first to LogUtils.
 */
package app.util;

import com.blankj.utilcode.util.LogUtils;

public abstract class LogHelper {
   public static final void log(String message, String tag) {
      LogUtils.iTag(tag, message);
   }
}
