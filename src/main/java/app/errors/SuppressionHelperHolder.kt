/*
 * Holds one shared SdkCompat instance, created when the object is first accessed.
 */
package app.errors

import app.compat.SdkCompat

object SuppressionHelperHolder {
    val instance: SdkCompat = app.compat.SdkCompat()
}
