/*
 * Holds the optional listener that ConnectivityCallback notifies of network changes.
 */
package analytics2

import android.content.Context

class ConnectivityMonitor(val context: Context ) {

  var listener: ConnectivityListener? = null


  interface ConnectivityListener {
    fun onLost()
    fun onAvailable()
  }
}
