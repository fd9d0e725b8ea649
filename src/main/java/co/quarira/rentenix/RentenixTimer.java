/*
 * Holds a Handler bound to the constructing thread's Looper and a 250 ms delay.
 */
package co.quarira.rentenix;

import android.os.Handler;

public final class RentenixTimer {
  public final Handler handler = new Handler();
  public long delayMillis = 250;
}
