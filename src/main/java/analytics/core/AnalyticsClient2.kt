package analytics.core

class AnalyticsClient2 {

    val identityStore = IdentityStore()

    val eventQueue = EventQueue()

    companion object InstanceProvider {
        private val lock = Any()
        private val instances = mutableMapOf<String, AnalyticsClient2>()

        // Lazily creates one client per name under the lock, so concurrent callers get the same
        // object; entries are never removed.
        operator fun get(instanceName: String): AnalyticsClient2 {
            synchronized(lock) {
                var instance: AnalyticsClient2? = instances.get(instanceName)
                if (instance == null) {
                    instance = AnalyticsClient2()
                    instances[instanceName] = instance
                }
                return instance
            }
        }
    }
}
