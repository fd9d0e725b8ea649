/*
 * Empty Activity subclass with only a public no-argument constructor.
 */
package co.quarira.rentenix;

import android.annotation.SuppressLint;
import android.app.Activity;

@SuppressLint("Instantiatable")
class RentenixTestActivity extends Activity {
  public RentenixTestActivity() {}
}
