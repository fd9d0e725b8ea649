/*
 * Builds one TrackerImpl lazily and returns it as the provider's tracker.
 */
package analytics2

import core.AmplitudeClient
import core.TrackerProvider
import tracking.Tracker
import impl.TrackerImpl

class AmplitudeProvider : TrackerProvider {
  val trackerLazy = lazy {
    TrackerImpl()
  }

  override fun createTracker(client: AmplitudeClient): Tracker {
    // Every call returns the same instance.
    return trackerLazy.value
  }
}
