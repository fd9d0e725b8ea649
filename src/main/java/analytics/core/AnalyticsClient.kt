/*
 * Keeps one AnalyticsClient per instance name, each with its own identity store and event queue
 * created along with it. Looking a name up through the companion's get operator, as
 * AnalyticsClient[name], always returns the same client and stores.
 */
package analytics.core

class AnalyticsClient {

    val identityStore = IdentityStore()

    val eventQueue = EventQueue()

    companion object InstanceProvider {
        private val lock = Any()
        // Read and written only inside the synchronized block in get, because a plain mutable map
        // is not safe for concurrent writers.
        private val instances = mutableMapOf<String, AnalyticsClient>()

        // Lazily creates one client per name under the lock, so concurrent callers get the same
        // object; entries are never removed.
        operator fun get(instanceName: String): AnalyticsClient {
            synchronized(lock) {
                var instance: AnalyticsClient? = instances.get(instanceName)
                if (instance == null) {
                    instance = AnalyticsClient()
                    instances[instanceName] = instance
                }
                return instance
            }
        }
    }
}
