/*
 * Carries a reference to the AccelerometerService, so a client that binds to that service can call
 * it directly.
 */
package app.receiver;

import android.os.Binder;

import com.sz.sleep.internal.func.record.service.AccelerometerService;

public final class AccelerometerBinder extends Binder {
   public final AccelerometerService service;

   public AccelerometerBinder(AccelerometerService service) {
      super();
      this.service = service;
   }
}
