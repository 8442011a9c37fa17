/*
 * Posts a null event on the event_clear_lock bus channel when the user unlocks the device; every
 * other broadcast is ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class UserPresentReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      // ObjectUtils.equals tolerates a null action, which simply fails the match.
      if (intent != null && ObjectUtils.equals("android.intent.action.USER_PRESENT", intent.getAction())) {
         LiveEventBus.get("event_clear_lock").post(null);
      }
   }
}
