package com.pspdfkit.internal.utilities

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Maintains a reference to lock objects by using [WeakReference]s.
 *
 * Once the lock is released by using [ScopedReadWriteLockStore.releaseLock], it will stop
 * referencing it to avoid unnecessary garbage accumulation.
 *
 * Since the store keeps only weak references, once the lock is finalized (since it's not
 * referenced anywhere else), it will no longer be used. This allows a way to dynamically control
 * read/write locks when it comes to a particular resource.
 *
 * To keep a reference to a lock, simply hold it in a local variable. Once you're done with it,
 * simply let it go out of scope.
 */
internal class ScopedReadWriteLockStore {

    /**
     * Values are weak so a lock lives only while some caller holds it strongly.
     */
    private val lockStorage = HashMap<String, WeakReference<ScopedReadWriteLock>>()

    /**
     * Returns a read/write lock identified by the given id.
     *
     * Reuses existing lock if possible.
     */
    fun get(lockId: String): ScopedReadWriteLock {
        // All map access is under this monitor, so two callers with the same id get the same lock
        // instance.
        return synchronized(lockStorage) {
            var lock: ScopedReadWriteLock? = null
            val reference = lockStorage[lockId]

            if (reference != null) {
                // The referent may already be collected, leaving a stale entry whose get() returns
                // null.
                lock = reference.get()
            }

            if (lock == null) {
                // A fresh lock replaces any stale entry for this id.
                lock = ScopedReadWriteLock(lockId, this)
                lockStorage[lockId] = WeakReference(lock)
            }

            // Never null here: either the live referent or the lock just created.
            lock!!
        }
    }

    fun releaseLock(lock: ScopedReadWriteLock) {
        synchronized(lockStorage) {
            // Removes the entry only if it refers to this lock or to a collected one; a newer live
            // lock for this id stays.
            val current = lockStorage[lock.id]?.get()
            if (current == null || current === lock) {
                lockStorage.remove(lock.id)
            }
        }
    }
}
