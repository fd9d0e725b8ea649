/*
 * Forwards Android network availability and loss callbacks to the monitor's current listener,
 * doing nothing while none is set.
 */
package analytics2

import android.net.ConnectivityManager
import android.net.Network

class ConnectivityCallback(val monitor: ConnectivityMonitor) :
  ConnectivityManager.NetworkCallback() {
  override fun onAvailable(network: Network) {
    monitor.listener?.onAvailable()
  }

  override fun onLost(network: Network) {
    monitor.listener?.onLost()
  }
}
