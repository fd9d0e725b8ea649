/*
 * Holds the current Identity and calls each registered listener with the new value when an
 * assignment makes it unequal to the value read just before. Listeners are copied under
 * listenerLock and called outside it, on the assigning thread.
 */
package analytics.core

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class IdentityStore() {
    val lock = ReentrantReadWriteLock(true)
    var identity: Identity = Identity()
        set(identity) {
            val originalIdentity = lock.read { field }
            lock.write {
                field = identity
            }
            if (identity != originalIdentity) {
                val listeners = synchronized(listenerLock) {
                    listeners.toSet()
                }

                listeners.forEach {
                    it(identity)
                }
            }
        }

    val listenerLock = Any()
    val listeners = mutableSetOf<((Identity) -> Unit)>()
}
