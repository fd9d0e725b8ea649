/*
 * Keeps one Instances object per name, each with its own Store. Factory.getInstance does the
 * lookup and the insert inside one block synchronized on the companion lock, so concurrent first
 * requests for a name share a single instance.
 */
package analytics

class Instances {

    val store = Store()

    object Factory {
        @JvmStatic
        fun getInstance(instanceName: String): Instances {
            var instance: Instances?
            synchronized(lock) {
                instance = instances[instanceName]
                if (instance == null) {
                    instance = Instances()
                    instances[instanceName] = instance!!
                }
            }

            return instance!!
        }
    }

    companion object {
        val lock = Any()
        val instances = mutableMapOf<String?, Instances>()
    }
}
